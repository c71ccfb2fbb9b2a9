/*
 * Drives a payment popup that shows an HTML paywall template for one paid feature, optionally
 * preceded by a purpose step or a pre-popup. The presenter keeps its position in currentState. The
 * first onViewAttached subscribes to paid features, profile and session, registers a billing
 * listener under popupId, refreshes purchases, loads templates and picks the starting state. Later
 * attaches only redraw the screen for the saved state. Template results, purchase refreshes and
 * SKU queries lead into openPurchaseFlow or updateTemplate, which run page actions on the activity
 * at once when its page has loaded, or store them as pending. finishWithResult moves to EXIT once
 * and closes the view, and onDetach releases the subscriptions and the billing listener.
 */
package unnamed

import timber.log.Timber
import android.app.Activity
import android.os.Bundle
import android.os.Vibrator
import android.util.Base64
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.google.gson.reflect.TypeToken
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.SimpleSubPaidFeature
import com.brirelor.wakiex.domain.model.pay.SubscriptionProduct
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.widget.pay.NewbieOnboardingPurposePopupView
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * The popup's feature type fixes the scenario name, the subscription feature that supplies
 * products, and which feature view is added. subscriptionAction decides whether the resubscribe
 * screen is shown and whether held purchases count as pending.
 */
class HtmlSubscriptionPayPopupPresenter(
    val userManager: DataRepository,
    val billingRepository: Analytics,
    val analyticsTracker: AnalyticsTracker2,
    val userSessionProvider: BadgeInteractor,
    val paidFeaturesRepository: GiftsInteractor,
    val billingManager: PlayBillingManager,
    val preferences: AppPreferences,
    val vibrator: Vibrator,
    val gson: ChatSession,
    val appInstanceIdProvider: AuthTokenProvider2,
    val analyticsLogger: FilterListController,
    val subscriptionAction: SubscriptionAction,
    val popupFeature: PaidFeatureType,
    popupIdArg: String?,

    ) : BasePresenter<Any>(),
    PayPopupPresenter {

    /**
     * Starts true so that only the first onViewAttached runs the setup branch. That branch sets it
     * to false, and every later attach goes to the state-restoring branch instead.
     */
    var isInitialized = true

    /**
     * Read by onViewAttached on reattach, by onBackPressed, and by the template callbacks, which
     * re-open the purchase flow only while this is DISPLAYING_PAYMENT_POPUP. EXIT is terminal:
     * finishWithResult ignores any call once it is set.
     */
    var currentState: PaymentState = PaymentState.NONE
    /**
     * Set to LOADING by loadTemplates and replaced by onTemplates or onTemplatesError.
     * openPurchaseFlow acts only on FAILED or a TemplatesLoaded value, so while loading it leaves
     * the screen unchanged.
     */
    var templatesState: TemplatesState = TemplatesStatus.LOADING
    var shouldCloseOnPurchase = false
    var isActivityReady = false
    /**
     * When true, openPurchaseFlow notifies the activity with onPurchasePopupShown after each run
     * that reaches its end.
     */
    var needsViewRefresh = false
    var userProfile: Profile? = null
    /**
     * Filled by onNewPaidFeatures. onViewAttached, getSubFeature and loadTemplates read it, so it
     * must have been assigned before them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var paidFeatures: PaidFeatures
    /**
     * Decoded once from preferences on first attach. trackEvent merges it into the properties of
     * every event.
     */
    var deepLinkAnalyticsParams: Map<String, String>? = null

    var paidFeaturesSubscription: Subscription? = null
    var intervalSubscription: Subscription? = null
    var delayedSubscription: Subscription? = null
    var billingSubscription: Subscription? = null

    var templateData: HtmlSubscriptionPayPopupContract.TemplateData? = null
    /**
     * pendingItems is the subscriptions list from the constructor.
     */
    val pendingItems = ArrayList<SubscriptionProduct>()
    /**
     * Replaced as a whole by each refreshBilling result. hasPendingPurchases, purchaseSku and
     * restoreSubscriptions read it.
     */
    val purchases = ArrayList<Purchase>()

    /**
     * With this value false, loadSkuDetails requests offerId rather than trialOfferId, and
     * onViewAttached skips loading a trial.
     */
    private val isTrialEnabled = lazy(LazyThreadSafetyMode.NONE) { false }

    /**
     * The lazy delegate defers reading requestId, which is declared and initialised below this
     * property. An eager initializer here would run before requestId is assigned and read it as
     * null. The resulting key, such as "polls:" followed by the 12 random characters, identifies
     * this popup to billingManager.
     */
    private val popupId = lazy(LazyThreadSafetyMode.NONE) { "$scenario:$requestId" }

    /**
     * An explicit popupIdArg wins. Otherwise each feature type maps to a fixed scenario string,
     * which is sent with every trackEvent, used in purchase tracking and forms the first half of
     * popupId.
     */
    val scenario: String = popupIdArg ?: when (popupFeature) {
        is PaidFeaturesContent -> "carousel_revert"
        is UserTopicContent -> "carousel_swipe"
        is UserTopicPaywallContent -> "talk_request"
        is SubscriptionInfoContent -> "visitors"
        is NoContentPopup -> TODO()
        is NewbieOnboardingContent -> "newbie_onboarding"
        is PollsPopup -> "polls"
        is PurchaseContent -> "limited_offer"
        is CloseContent -> "deeplink_offer"
        is SpecialOfferPopup -> "special_offer"
        is TrialContent -> "profile_decor"
        is ErrorContent -> "ai_bot_chat"
        is RetryContent -> "ai_bot_photo"
    }

    /**
     * A 12-character random id for this presenter. It keys the analyticsLogger calls and forms the
     * second half of popupId.
     */
    val requestId = StringUtils.random(12)

    /**
     * The first call performs one-time setup and chooses the initial state. Every later call (for
     * example after the activity is recreated) only redraws the screen that matches currentState.
     */
    override fun onViewAttached() {
        if (isInitialized) {
            isInitialized = false

            // Kept apart from the other subscriptions because onViewDetached leaves it running;
            // only onDetach unsubscribes it.
            paidFeaturesSubscription = paidFeaturesRepository.paidFeaturesObservable.q(this::onNewPaidFeatures)

            RequestExecutor.execute(userManager.profileSource.profile, ::onProfile)

            // This branch runs only when isActivityReady is already true. It then closes the view
            // with a non-success result.
            if (isActivityReady) {
                isActivityReady = true
                (view as HtmlSubscriptionPayPopupActivity?)?.close(false)
            }

            RequestExecutor.execute(userSessionProvider.observe(), ::onUserSession)

            // Read deep link analytics params
            val paramsStr = preferences.prefs.getString("deep_link_analytics_params", null)
            // The preference holds Base64 text of a JSON string map. A decode or parse failure is
            // printed and swallowed, which leaves deepLinkAnalyticsParams null, so events are sent
            // without deep link fields.
            if (paramsStr != null) {
                try {
                    val paramsStrDecoded = Base64.decode(paramsStr, Base64.DEFAULT).toString(Charsets.UTF_8)
                    deepLinkAnalyticsParams = gson.fromJson(paramsStrDecoded, object : TypeToken<Map<String, String>>() {}.type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // Add the view of the selected feature
            val activity = view as HtmlSubscriptionPayPopupActivity?
            val featureContent = popupFeature
            // The three carousel and talk request types add a feature view built from their data
            // and the current paid features. Newbie onboarding inflates the purpose view instead.
            // All other types add nothing here.
            if (activity != null) {
                val localFeatures = paidFeatures

                activity.featureData = featureContent
                when (featureContent) {
                    is PaidFeaturesContent -> {
                        activity.featureView = activity.createFeatureView(
                            PaidFeaturesType.CAROUSEL_REVERT,
                            featureContent.data,
                            localFeatures
                        )
                        activity.container.addView(activity.featureView)
                    }
                    is UserTopicContent -> {
                        activity.featureView = activity.createFeatureView(
                            PaidFeaturesType.CAROUSEL_SWIPE,
                            featureContent.data,
                            localFeatures
                        )
                        activity.container.addView(activity.featureView)
                    }
                    is UserTopicPaywallContent -> {
                        activity.featureView = activity.createFeatureView(
                            PaidFeaturesType.TALK_REQUEST,
                            featureContent.data,
                            localFeatures
                        )
                        activity.container.addView(activity.featureView)
                    }
                    is NewbieOnboardingContent -> {
                        // The purpose view is given the activity's onPurposeSelected callback
                        // before it is bound to the onboarding data, then added to the container
                        // below.
                        activity.purposeView = activity.container.inflate(R.layout.popup_newbie_onboarding_purpose).also {
                            val purposeView = it as NewbieOnboardingPurposePopupView
                            purposeView.setOnPurposeSelected(activity::onPurposeSelected)
                            purposeView.bind(featureContent.data)
                        }
                        activity.container.addView(activity.purposeView)
                    }
                    is SubscriptionInfoContent,
                    is NoContentPopup,
                    is PollsPopup,
                    is PurchaseContent,
                    is CloseContent,
                    is SpecialOfferPopup,
                    is TrialContent,
                    is ErrorContent,
                    is RetryContent -> Unit
                }

                // Only the newbie onboarding popup clears the container background.
                if (featureContent is NewbieOnboardingContent) {
                    activity.container.setBackgroundResource(android.R.color.transparent)
                }
            }

            // Each billing state update for this popupId re-queries SKU details, which in turn
            // refreshes the template.
            billingManager.addListener(popupId.value, this::onStateUpdate)

            // A trial is requested only when trials are enabled and the subscription feature has
            // none yet, tagged with that feature's id.
            if (isTrialEnabled.value && getSubFeature().trial == null) {
                val analyticsScenario = getSubFeature().id
                RequestExecutor.launch(billingRepository.loadTrial(analyticsScenario))
            }

            // The purchase list is refreshed first so that updateTemplate can tell whether
            // purchases are pending.
            refreshBilling(this::onRefresh)

            // loadTemplates runs before currentState is assigned below. A result that arrives
            // early meets a state other than DISPLAYING_PAYMENT_POPUP and is only stored; the else
            // branch then calls openPurchaseFlow, which reads the stored templatesState.
            loadTemplates()

            // Check action and popup type
            var state: PaymentState = PaymentState.DISPLAYING_PAYMENT_POPUP
            // The checks run in this order, and the first match wins: RESUBSCRIBE gives FINISH, a
            // purpose popup gives PURPOSE, a pre-popup gives PRE_POPUP, and otherwise the purchase
            // flow opens under DISPLAYING_PAYMENT_POPUP.
            if (subscriptionAction == SubscriptionAction.RESUBSCRIBE) {
                (view as HtmlSubscriptionPayPopupActivity?)?.showResubscribe()
                state = PaymentState.FINISH
            } else if (featureContent.hasPurposePopup()) {
                (view as HtmlSubscriptionPayPopupActivity?)?.showPurposePopup()

                // Analytics event
                trackPaymentAction("open_purpose_popup", null)
                trackRegistration(mapOf("action" to "showed"), "onboarding", "select_purpose")
                analyticsLogger.step(requestId, requestId)
                state = PaymentState.PURPOSE
            } else if (featureContent.hasPrePopup()) {
                showPrePopup()
                state = PaymentState.PRE_POPUP
            } else {
                openPurchaseFlow()
            }

            currentState = state
            analyticsLogger.start(requestId)
        } else {
            // The reattach path. NONE here means setup never chose a state, so it is only
            // reported; each other state re-shows its screen, and EXIT finishes again, which
            // finishWithResult turns into a no-op.
            when (currentState) {
                PaymentState.NONE -> {
                    InvalidState.report()
                }
                PaymentState.FINISH -> {
                    (view as HtmlSubscriptionPayPopupActivity?)?.showResubscribe()
                }
                PaymentState.CLOSE -> {
                    (view as HtmlSubscriptionPayPopupActivity?)?.showClosing()
                }
                PaymentState.PURPOSE -> {
                    (view as HtmlSubscriptionPayPopupActivity?)?.showPurposePopup()
                }
                PaymentState.PRE_POPUP -> {
                    (view as HtmlSubscriptionPayPopupActivity?)?.showPrePopup()
                }
                PaymentState.DISPLAYING_PAYMENT_POPUP -> {
                    openPurchaseFlow()
                }
                PaymentState.RESTORING -> {
                    (view as HtmlSubscriptionPayPopupActivity?)?.showRestoreProgress()
                }
                PaymentState.EXIT -> {
                    finishWithResult(PurposeSelectAction.CLOSE)
                }
            }
        }
    }

    /**
     * Cancels the timers and billing work tied to the current view. The paid features subscription
     * and the billing listener survive until onDetach.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        delayedSubscription?.unsubscribe()
        intervalSubscription?.unsubscribe()
        billingSubscription?.unsubscribe()
    }

    /**
     * The listener is removed under the same popupId used to add it, and the analytics session
     * opened in onViewAttached is finished with the same requestId.
     */
    override fun onDetach() {
        paidFeaturesSubscription?.unsubscribe()
        delayedSubscription?.unsubscribe()
        intervalSubscription?.unsubscribe()
        billingSubscription?.unsubscribe()

        billingManager.removeListener(popupId.value)
        analyticsLogger.finish(requestId)
        super.onDetach()
    }

    /**
     * Back does nothing while the purpose step is shown or the flow is closing, restoring or
     * exiting. From the payment popup it returns to the pre-popup when the feature has one, and
     * otherwise it closes the screen.
     */
    fun onBackPressed() {
        when (currentState) {
            PaymentState.NONE, PaymentState.PURPOSE -> Unit
            PaymentState.FINISH -> {
                finishWithResult(PurposeSelectAction.CLOSE)
            }
            PaymentState.PRE_POPUP -> {
                trackPaymentAction("close_pre_popup", null)
                finishWithResult(PurposeSelectAction.CLOSE)
            }
            PaymentState.DISPLAYING_PAYMENT_POPUP -> {
                if (popupFeature.hasPrePopup()) {
                    currentState = PaymentState.PRE_POPUP
                    showPrePopup()
                } else {
                    finishWithResult(PurposeSelectAction.CLOSE)
                }
            }
            PaymentState.CLOSE, PaymentState.RESTORING, PaymentState.EXIT -> Unit
        }
    }

    /**
     * Runs the function once on the main thread after 500 ms, since the interval's first tick is
     * taken and then the stream completes. Calling it again cancels a run that has not fired yet.
     */
    fun scheduleAction(function: () -> Unit) {
        intervalSubscription?.unsubscribe()
        intervalSubscription = Observable
            .interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .map { Unit }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { function() }
    }

    /**
     * Same one-shot 500 ms delay as scheduleAction, but it keeps its own subscription and ends in
     * onTimerTick, so the two delays do not cancel each other.
     */
    fun startIntervalTimer() {
        delayedSubscription?.unsubscribe()
        delayedSubscription = Observable
            .interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .map { Unit }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTimerTick() }
    }

    /**
     * Replaces the held purchases with the latest billing result before calling the function, so
     * the callback always sees the refreshed list.
     */
    fun refreshBilling(function: () -> Unit) {
        billingManager.refreshPurchases(popupId.value) { result ->
            purchases.clear()
            purchases.addAll(result)
            function()
        }
    }

    /**
     * Shows the error screen or the loaded template, depending on templatesState. While templates
     * are loading, only the needsViewRefresh notice at the end can run.
     */
    fun openPurchaseFlow() {
        val state = templatesState
        if (state == TemplatesStatus.FAILED) {
            val activity = view as HtmlSubscriptionPayPopupActivity?
            if (activity != null) {
                val showError = { activity.showTemplatesError() }
                // Screens are told apart by ordinal. For 2 and 3, the purpose view or the feature
                // view is hidden with an animation, and the error is shown when it ends. Ordinal 5
                // changes nothing. For 6 and 7 the state is reported, and the return skips the
                // view changes and the needsViewRefresh notice.
                when (activity.visibleScreen.ordinal) {
                    0 -> showError()
                    1, 4 -> showError()
                    2 -> activity.hideAnimated(activity.purposeView!!, activity.purposeHideAnimation(), showError)
                    3 -> activity.hideAnimated(activity.featureView!!, activity.featureHideAnimation(), showError)
                    5 -> Unit
                    6 -> {
                        InvalidState.report()
                        return
                    }
                    7 -> {
                        InvalidState.report()
                        return
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                activity.progressView.visibility = View.GONE
                activity.webView.visibility = View.GONE
            }
        } else if (state is TemplatesLoaded) {
            val activity = view as HtmlSubscriptionPayPopupActivity?
            if (activity != null) {
                val html = state.html
                val showTemplate = { activity.loadTemplate(html) }
                // Same dispatch as the error path, except that ordinal 5 also loads the template
                // and ordinal 6 leaves it unchanged without returning.
                when (activity.visibleScreen.ordinal) {
                    0 -> showTemplate()
                    1, 4, 5 -> showTemplate()
                    2 -> activity.hideAnimated(activity.purposeView!!, activity.purposeHideAnimation(), showTemplate)
                    3 -> activity.hideAnimated(activity.featureView!!, activity.featureHideAnimation(), showTemplate)
                    6 -> Unit
                    7 -> {
                        InvalidState.report()
                        return
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                activity.progressView.visibility = View.GONE
                activity.errorView.visibility = View.GONE
            }

            val pageActivity = view as HtmlSubscriptionPayPopupActivity?
            if (pageActivity != null) {
                val appInstanceId = appInstanceIdProvider.getAppInstanceId()
                val action = Runnable { pageActivity.applyAppInstanceId(appInstanceId) }
                // Run now if the page is ready, otherwise keep it until the page has loaded
                if (pageActivity.isPageLoaded && pageActivity.pendingAppInstanceId != ExecutedPageAction) {
                    action.run()
                    pageActivity.pendingAppInstanceId = ExecutedPageAction
                } else {
                    pageActivity.pendingAppInstanceId = PendingPageAction(action)
                }
            }

            // updateTemplate pushes the template data and the button state after the HTML has been
            // requested.
            updateTemplate()

            // The open event carries the scenario under "paidfeature_name". AppsFlyer's
            // add-to-cart event gets the scenario as af_content, and the analytics screen is named
            // "pos." plus the popup type key.
            val firebaseTracker = Tracking.firebaseTracker
            val bundle = Bundle()
            bundle.putString("paidfeature_name", scenario)
            firebaseTracker.a(bundle, "open_pos")
            AppsFlyerLib.getInstance().logEvent(Tracking.appContext, "af_add_to_cart", mapOf("af_content" to scenario))

            val screenName = "pos." + popupFeature.popupType.key
            analyticsLogger.screen(requestId, requestId, screenName, true)
        }

        if (needsViewRefresh) {
            (view as HtmlSubscriptionPayPopupActivity?)?.onPurchasePopupShown()
        }
    }

    /**
     * Does nothing until templateData is set. With pending purchases the page gets only the
     * subscribed state. Otherwise it gets the template data as JSON and then the purchase buttons.
     * Each action runs at once when the page has loaded and its slot is not already
     * ExecutedPageAction; otherwise it is stored in the matching pending slot.
     */
    fun updateTemplate() {
        var executed: PageAction = ExecutedPageAction
        val data = templateData ?: return
        // Pending purchases skip the template data entirely: only pendingButtonsUpdate is written,
        // with the subscribed state.
        if (hasPendingPurchases()) {
            val activity = view as HtmlSubscriptionPayPopupActivity?
            if (activity != null) {
                val action = Runnable { activity.showSubscribedState() }
                if (activity.isPageLoaded && activity.pendingButtonsUpdate != executed) {
                    action.run()
                } else {
                    executed = PendingPageAction(action)
                }
                activity.pendingButtonsUpdate = executed
                return
            }
        } else {
            val activity = view as HtmlSubscriptionPayPopupActivity?
            if (activity != null) {
                // The data is serialised when updateTemplate runs, so a stored pending action
                // applies this snapshot even if templateData changes later.
                val json = gson.toJson(data)
                val action = Runnable { activity.applyTemplateData(json) }
                val templateAction: PageAction
                if (activity.isPageLoaded && activity.pendingTemplateData != executed) {
                    action.run()
                    templateAction = executed
                } else {
                    templateAction = PendingPageAction(action)
                }
                activity.pendingTemplateData = templateAction
            }
            val buttonsActivity = view as HtmlSubscriptionPayPopupActivity?
            if (buttonsActivity != null) {
                val action = Runnable { buttonsActivity.showPurchaseButtons() }
                // At this point executed is still ExecutedPageAction, so the check compares
                // against the executed marker, and the slot receives either that marker or the new
                // pending action.
                if (buttonsActivity.isPageLoaded && buttonsActivity.pendingButtonsUpdate != executed) {
                    action.run()
                } else {
                    executed = PendingPageAction(action)
                }
                buttonsActivity.pendingButtonsUpdate = executed
            }
        }
    }

    /**
     * Shared by first attach and by Back from the payment popup, so every pre-popup display sends
     * the same analytics.
     */
    fun showPrePopup() {
        (view as HtmlSubscriptionPayPopupActivity?)?.showPrePopup()
        trackPaymentAction("open_pre_popup", null)
        trackRegistration(mapOf("action" to "showed"), "onboarding", "buy_premium")
        analyticsLogger.step(requestId, requestId)
    }

    fun trackPaymentAction(action: String, map: Map<String, String?>?) {
        trackEvent("product_payment", "payment_action", action, map)
    }

    fun trackRegistration(map: Map<String, String?>?, key: String, value: String) {
        trackIfAllowed("registration", key, value, map)
    }

    /**
     * Because && binds tighter than ||, this returns when the popup is not newbie onboarding at
     * all, or when registration analytics are off and the value is neither "select_purpose" nor
     * "buy_premium". For example, "finish" with analytics off is dropped, while "buy_premium" is
     * still sent.
     */
    fun trackIfAllowed(event: String, key: String, value: String, map: Map<String, String?>?) {
        if (!preferences.shouldSendRegAnalytics() && value !in arrayOf("select_purpose", "buy_premium") ||
            popupFeature !is NewbieOnboardingContent
        ) {
            return
        }
        RequestExecutor.launch(analyticsTracker.createEvent(event, key, value, map))
    }

    /**
     * Later maps overwrite earlier keys. A deep link param named "scenario" replaces both the
     * popup scenario and any extra property with that key.
     */
    fun trackEvent(event: String, category: String, action: String, extraProperties: Map<String, String?>?) {
        val properties = mutableMapOf<String, String?>(
            "scenario" to scenario
        )
        if (extraProperties != null) {
            properties.putAll(extraProperties)
        }
        val params = deepLinkAnalyticsParams
        if (params != null) {
            properties.putAll(params)
        }
        RequestExecutor.launch(analyticsTracker.createEvent(event, category, action, properties))
    }

    /**
     * Runs at most once: the EXIT guard makes repeated calls, such as from Back or a reattach,
     * no-ops. A success result shows a matching toast before the finish tracking and close.
     */
    fun finishWithResult(result: PurposeSelectAction) {
        if (currentState == PaymentState.EXIT) return
        currentState = PaymentState.EXIT

        when (result) {
            PurposeSelectAction.PURCHASE_SUCCESS -> {
                trackRegistration(mapOf("action" to "buy_premium_successfull"), "onboarding", "buy_premium")

                val activity = view as HtmlSubscriptionPayPopupActivity?
                activity?.let {
                    Toast.makeText(it, R.string.toast_brirelor_plus_subscription_active, Toast.LENGTH_LONG).show()
                }
            }
            PurposeSelectAction.TRANSFER_SUCCESS -> {
                val activity = view as HtmlSubscriptionPayPopupActivity?
                activity?.let {
                    Toast.makeText(it, R.string.sub_transfer_success_toast, Toast.LENGTH_SHORT).show()
                }
            }
            PurposeSelectAction.SUBSCRIBE_SUCCESS -> {
                val activity = view as HtmlSubscriptionPayPopupActivity?
                activity?.let {
                    // Only the three carousel and talk request types have a subscribe success
                    // toast. Any other feature data is reported, and the return skips the finish
                    // tracking, the preference write and close, although currentState is already
                    // EXIT.
                    val resId = when (it.featureData) {
                        is PaidFeaturesContent -> R.string.toast_payment_success_carousel_revert
                        is UserTopicContent -> R.string.toast_payment_success_carousel_swipe
                        is UserTopicPaywallContent -> R.string.toast_payment_success_talk_request
                        else -> {
                            InvalidState.report()
                            return
                        }
                    }
                    Toast.makeText(it, resId, Toast.LENGTH_LONG).show()
                }
            }
            else -> Unit
        }

        trackRegistration(null, "finish", "1")

        // After a newbie onboarding popup, the registration analytics flag is turned off in
        // preferences.
        if (popupFeature is NewbieOnboardingContent) {
            preferences.prefs.edit().putBoolean("should_send_reg_analytics", false).apply()
        }

        val activity = view as HtmlSubscriptionPayPopupActivity?
        activity?.close(result.isSuccess)
    }

    /**
     * The key under which billingManager keeps this popup's listener, purchase refreshes and SKU
     * queries.
     */
    fun getPopupId(): String {
        return popupId.value
    }

    /**
     * Maps the popup's feature type to its entry in paidFeatures, which supplies the products, the
     * trial and the id. It needs paidFeatures to be assigned.
     */
    fun getSubFeature(): SimpleSubPaidFeature {
        val featureContent = popupFeature
        val localFeatures = paidFeatures
        return when (featureContent) {
            is PaidFeaturesContent -> localFeatures.carouselRevert
            is UserTopicContent -> localFeatures.carouselSwipe
            is UserTopicPaywallContent -> localFeatures.talkRequest
            is SubscriptionInfoContent -> localFeatures.visitors
            is NoContentPopup -> localFeatures.noContentPopup
            is NewbieOnboardingContent -> localFeatures.newbieOnboarding
            is PollsPopup -> localFeatures.polls
            is PurchaseContent -> localFeatures.limitedOffer
            is CloseContent -> localFeatures.deeplinkOffer
            is SpecialOfferPopup -> localFeatures.specialOffer
            is TrialContent -> localFeatures.profileDecor
            is ErrorContent -> localFeatures.aiBotChat
            is RetryContent -> localFeatures.aiBotPhoto
        }
    }

    /**
     * True only for a SUBSCRIBE action when at least one purchase is held. A RESUBSCRIBE action
     * never counts as pending.
     */
    fun hasPendingPurchases(): Boolean {
        return purchases.isNotEmpty() && subscriptionAction == SubscriptionAction.SUBSCRIBE
    }

    /**
     * Each product contributes its skuId and its offer id, with nulls dropped. A product with
     * skuId "a" and no offerId gives ["a"]. In-app ids are queried first, subscription ids only in
     * that query's callback, and the template is updated after the second query.
     */
    fun loadSkuDetails() {
        val iaProducts = getSubFeature().products.filter { it.type.isInApp }
        val iaProductIds = iaProducts.flatMap { listOfNotNull(it.skuId, if (isTrialEnabled.value) it.trialOfferId else it.offerId) }

        val subProducts = getSubFeature().products.filter { it.type.isInApp.not() }
        val subProductIds = subProducts.flatMap { listOfNotNull(it.skuId, if (isTrialEnabled.value) it.trialOfferId else it.offerId) }

        billingManager.querySkuDetails(popupId.value, iaProductIds) {
            billingManager.querySkuDetails(popupId.value, subProductIds) { updateTemplate() }
        }
    }

    /**
     * Uses the cached templates when the cached name equals paidFeatures.templatesName, and
     * otherwise fetches them by that name. The result is delivered through onTemplates or
     * onTemplatesError.
     */
    fun loadTemplates() {
        templatesState = TemplatesStatus.LOADING

        val httpClient = billingRepository
        val locTemplates = paidFeatures.templatesName
        val featureName = popupFeature.popupType.key

        // Use the cached templates when they have the requested name, otherwise fetch them
        val cache = httpClient.templatesCache
        // Both reads lock on cache.prefs, so the name and the JSON are read under the same monitor
        // that other users of that object take.
        val cachedName = synchronized(cache.prefs) {
            cache.prefs.getString("name", null)
        }
        val observable = if (cachedName == locTemplates) {
            var data: HtmlTemplatesData? = null
            synchronized(cache.prefs) {
                val json = cache.prefs.getString("templates_data", null)
                // Missing or unparsable cached JSON leaves data null rather than failing; no fetch
                // is started in that case.
                if (json != null) {
                    try {
                        data = cache.json.fromJson(json, HtmlTemplatesData::class.java)
                    } catch (e: Throwable) {
                    }
                }
            }
            sm5(data)
        } else {
            httpClient.fetchTemplates(locTemplates)
        }

        // Wrap with a mapper
        val mapper = observable.m(HtmlTemplatesDataMapper(featureName, httpClient))

        RequestExecutor.execute(mapper, ::onTemplates, ::onTemplatesError)
    }

    /**
     * The price is converted from micros, so 4990000 becomes 4.99. After the purchase flow
     * completes, purchases are refreshed and the template is updated, which may switch the page to
     * the subscribed state.
     */
    fun purchaseSku(activity: Activity, details: SkuDetails) {
        Tracking.trackPurchaseStart(scenario, details.sku, (details.priceAmountMicros / 1E06).toFloat(), details.priceCurrencyCode)
        // Picks the first held purchase whose sku differs from the chosen one and passes it, or
        // null, to launchPurchase.
        val purchase = purchases.firstOrNull { it.sku != details.sku }
        billingManager.launchPurchase(popupId.value, activity, purchase, details) { refreshBilling { updateTemplate() } }
    }

    /**
     * Sends every held purchase to the server as a Payment of sku and token. An empty list shows
     * the nothing-to-restore screen without a request. currentState stays RESTORING on both paths
     * until finishWithResult runs.
     */
    fun restoreSubscriptions() {
        currentState = PaymentState.RESTORING
        (view as HtmlSubscriptionPayPopupActivity?)?.showRestoreProgress()

        val tag = LogTag.Maseratization.tag
        Timber.tag(tag).d("Trying to restore subscriptions")

        val payments = purchases.map { Payment(it.sku, it.purchaseToken!!) }
        if (payments.isEmpty()) {
            val emptyTag = LogTag.Maseratization.tag
            Timber.tag(emptyTag).d("Subscription list is empty")
            (view as HtmlSubscriptionPayPopupActivity?)?.showNothingToRestore()
            return
        }

        val sendTag = LogTag.Maseratization.tag
        Timber.tag(sendTag).d("Sending subscriptions to server: $payments")
        RequestExecutor.execute(
            billingRepository.restorePurchases(payments),
            { onRestored() },
            { onRestoreError(payments) }
        )
    }

    /**
     * Each emission replaces the features used by getSubFeature and loadTemplates.
     */
    private fun onNewPaidFeatures(features: PaidFeatures) {
        this.paidFeatures = features
    }

    private fun onProfile(profile: Profile) {
        this.userProfile = profile
    }

    private fun onUserSession(userSession: Any?) {
    }

    private fun onStateUpdate() {
        loadSkuDetails()
    }

    private fun onRefresh() {
        updateTemplate()
    }

    private fun onTimerTick() {
        updateTemplate()
    }

    /**
     * A loaded or failed result is applied to the screen only while the payment popup is current.
     * In other states it is kept for the next openPurchaseFlow call.
     */
    private fun onTemplates(state: TemplatesState) {
        templatesState = state
        if (currentState == PaymentState.DISPLAYING_PAYMENT_POPUP) {
            openPurchaseFlow()
        }
    }

    /**
     * Any loading error is treated as FAILED, so openPurchaseFlow shows the templates error
     * screen.
     */
    private fun onTemplatesError(error: Throwable) {
        templatesState = TemplatesStatus.FAILED
        if (currentState == PaymentState.DISPLAYING_PAYMENT_POPUP) {
            openPurchaseFlow()
        }
    }

    /**
     * A successful restore finishes with TRANSFER_SUCCESS, which shows the transfer toast and
     * closes with the success flag.
     */
    private fun onRestored() {
        finishWithResult(PurposeSelectAction.TRANSFER_SUCCESS)
    }

    /**
     * A failed restore shows the same screen as an empty purchase list.
     */
    private fun onRestoreError(payments: List<Payment>) {
        (view as HtmlSubscriptionPayPopupActivity?)?.showNothingToRestore()
    }

}
