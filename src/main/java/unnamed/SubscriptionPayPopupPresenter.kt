/*
 * Runs a popup that sells a paid feature or subscription and moves it between states (NONE,
 * LOADING, PURPOSE_POPUP, PRE_POPUP, PAY_POPUP, PROCESSING, DISMISSING). The subtype of
 * featureData picks the analytics scenario name and the SimpleSubPaidFeature whose products are
 * offered. onFirstViewAttach does the one-time setup: it subscribes to paid-feature updates, loads
 * the profile, connects billing and queries purchases, then redraws the view for the current
 * popupState. User actions arrive through onCloseRequested, startPayFlow, onSkuDetailsSelected and
 * restoreSubscriptions, and every exit goes through finishWithResult. The Rx subscriptions kept in
 * fields are cancelled in reset and onDestroy, and onDestroy also disconnects billing and ends the
 * analytics session.
 */
package unnamed

import rx.Subscription
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber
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
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.SimpleSubPaidFeature
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import java.util.concurrent.TimeUnit
import kotlin.collections.firstOrNull
import kotlin.text.Charsets
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState

class SubscriptionPayPopupPresenter(
    val activityDelegate: DataRepository,
    val subscriptionRepository: Analytics,
    val billingRepository: GiftsInteractor,
    val profileInteractor: PlayBillingManager,
    val appPreferences: AppPreferences,
    val vibrator: Vibrator,
    val gson: JsonMapper,
    val analytics: ScreenTracker,
    val analyticsMapper: AnalyticsSender,
    val profileProvider: BadgeInteractor,
    val subscriptionAction: SubscriptionAction,
    val featureData: VisitorsPopupInfo,
    sessionId: String?,
) : BaseLoadableState<SubscriptionPayPopupActivity>() {

    /**
     * The timer, auto-close and result subscriptions are kept so each can be cancelled before it
     * is restarted and again in reset and onDestroy.
     */
    var timerDisposable: Subscription? = null
    var autoCloseDisposable: Subscription? = null
    var resultDisposable: Subscription? = null
    var isBillingUnavailable: Boolean = false
    var isResubscribe: Boolean = false
    /**
     * getSelectedFeature and bindPopup read this property, so it must be assigned before the view
     * is bound, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var paidFeatures: PaidFeatures
    /**
     * Holds the paid-feature update stream; reset leaves it running, and only onDestroy cancels
     * it.
     */
    var purchaseDisposable: Subscription? = null
    var isBillingError: Boolean = false
    /**
     * Stays null until products are set; on close from the pay popup, a null or empty list is
     * reported as "empty_products_list".
     */
    var products: ArrayList<SubscriptionOffer>? = null
    lateinit var selectedProduct: SubscriptionOffer
    lateinit var profile: Profile
    var deepLinkAnalyticsParams: Map<String, Any?>? = null

    /**
     * Chooses in onFirstViewAttach between full setup and simply rebinding an existing state to a
     * new view.
     */
    var isFirstLaunch: Boolean = true
    /**
     * Survives view re-attachment, so onFirstViewAttach can redraw whichever popup was showing.
     */
    var popupState: PopupState = PopupState.NONE
    /**
     * The first entry decides getPurchaseStatus, the entries give the old purchase for a billing
     * flow, and restoreSubscriptions sends every entry to the server.
     */
    val purchases: ArrayList<Purchase> = ArrayList()
    /**
     * These lazies run once, on first access, with no locking, so they should only be read on one
     * thread; getPaidFeatureName and isYearlyPlan cast their values to String and Boolean.
     */
    val isYearlyPlanLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PresenterAction(this, 0))
    val paidFeatureNameLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PresenterAction(this, 2))
    /**
     * A non-null sessionId wins; otherwise the featureData subtype decides, e.g. FeatureDataCalls
     * with filterType RATING gives "filter_rating". The when has no else branch, so a new subtype
     * needs its own branch here and in getSelectedFeature.
     */
    val scenarioName: String = sessionId ?: when (featureData) {
        is CarouselRevertFeature -> "carousel_revert"
        is CarouselSwipeFeature -> "carousel_swipe"
        is FeatureDataLessons -> "talk_request"
        is FeatureDataStats -> "visitors"
        is FeatureDataCalls -> when (featureData.filterType) {
            FilterType.COUNTRY -> "filter_country"
            FilterType.RATING -> "filter_rating"
            FilterType.GENDER -> "filter_gender"
            FilterType.RESTORE -> "filter_restore"
        }
        is FeatureDataTopUp -> "newbie_onboarding"
        is FeatureDataGifts -> "polls"
        is FeatureDataAds -> "limited_offer"
        is DeeplinkOfferFeature -> "deeplink_offer"
        is FeatureDataVoice -> "special_offer"
        is FeatureDataMessages -> "profile_decor"
        is AiBotChatFeature -> "ai_bot_chat"
    }
    /**
     * A random 12-character key made per presenter that ties together the start, screenShown,
     * popupShown and finish calls to analytics.
     */
    val sessionIdValue: String = StringUtils.randomString(12)

    /**
     * Emits once, 500 ms after subscribing, on the computation scheduler and delivers the result
     * on the main thread; cancelling the previous timer first keeps at most one pending.
     */
    fun startTimer() {
        timerDisposable?.unsubscribe()
        timerDisposable = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .compose(od1.c_2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxConsumer(26, PresenterCallback(this, 0)))
    }

    /**
     * Uses the same single 500 ms delay as startTimer, but runs the given function; a second call
     * cancels the first, so only the latest function runs.
     */
    fun scheduleDelayedAction(function: () -> Unit) {
        autoCloseDisposable?.unsubscribe()
        autoCloseDisposable = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .compose(od1.c_2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxConsumer(28, PresenterWrappedAction(this, function, 1)))
    }

    /**
     * Entries are written in order: scenario, then topic_id for the carousel and lesson features,
     * then extra, then deep-link params. A later source overwrites a key, e.g. a deep-link
     * "scenario" replaces scenarioName.
     */
    fun trackPaymentEvent(action: String, extra: Map<String, Any?>?) {
        val params = mutableMapOf<String, Any?>("scenario" to scenarioName)

        when (val feature = featureData) {
            is CarouselRevertFeature -> params["topic_id"] = feature.topicId
            is CarouselSwipeFeature -> params["topic_id"] = feature.topicId
            is FeatureDataLessons -> params["topic_id"] = feature.topicId
            else -> {}
        }

        extra?.let { params.putAll(it) }
        deepLinkAnalyticsParams?.let { params.putAll(it) }

        RxUtils.subscribeSilently(analyticsMapper.createEvent(
            "product_payment",
            "payment_action",
            action,
            params
        ))
    }

    fun trackRegistrationEvent(map: Map<String, Any?>?, action: String, value: String) {
        // Registration events go out while shouldSendRegAnalytics is true; after that, only
        // "select_purpose" and "buy_premium" pass. Both cases also require FeatureDataTopUp, so
        // the "1" sent by finishWithResult is dropped once the preference turns it off.
        if (!appPreferences.shouldSendRegAnalytics() && !arrayOf("select_purpose", "buy_premium").contains(value)) return
        if (featureData !is FeatureDataTopUp) return

        RxUtils.subscribeSilently(
            analyticsMapper.createEvent("registration", action, value, map)
        )
    }

    override fun onFirstViewAttach() {
        if (isFirstLaunch) {
            isFirstLaunch = true
            // Updates are routed to onNewPaidFeatures and stay subscribed through reset until
            // onDestroy.
            purchaseDisposable = billingRepository.paidFeaturesUpdates.subscribe(FeatureConsumer(0,
                PresenterFunctionReference(1, this, SubscriptionPayPopupPresenter::class.java, "onNewPaidFeatures",
                    "onNewPaidFeatures(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 13)))

            RxUtils.subscribeDefault(activityDelegate.profileRepository.getProfile(), PresenterCallback(this, 4),
                null, null, false, false, true, 62)

            // A resubscribe hides the popup and returns here, which skips billing connection,
            // analytics and the popupState handling below.
            if (isResubscribe) {
                view?.hidePopup(false)
                return
            }

            RxUtils.subscribeDefault(profileProvider.fetch(), PresenterCallback(this, 5),
                null, null, false, false, true, 62)

            // The stored value is Base64 text of a JSON string map; any decode or parse failure is
            // printed, and deepLinkAnalyticsParams stays null.
            val encodedParams = appPreferences.prefs.getString("deep_link_analytics_params", null)
            if (encodedParams != null) {
                try {
                    val bytes = Base64.decode(encodedParams, Base64.DEFAULT)
                    val string = String(bytes, Charsets.UTF_8)
                    @Suppress("UNCHECKED_CAST")
                    deepLinkAnalyticsParams = gson.fromJson(
                        string, object : TypeToken<Map<String, String>>() {}.type
                    ) as Map<String, Any?>?
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            view?.let {
                it.bindPopup(
                    profile, paidFeatures,
                    featureData, getSelectedFeature().isEnabled(), isYearlyPlan(), subscriptionAction
                )
            }

            // Connects billing under this feature's name; onDestroy disconnects under the same
            // name.
            profileInteractor.connect(getPaidFeatureName(), PresenterAction(this, 3))

            // Loads the yearly offer only when the plan is yearly and the selected feature has
            // none yet.
            if (isYearlyPlan() && getSelectedFeature().getYearlyOffer() == null) {
                RxUtils.subscribeSilently(subscriptionRepository.loadYearlyOffer(getSelectedFeature().getSku()))
            }

            profileInteractor.queryPurchases(getPaidFeatureName(),
                PresenterWrappedAction(this, PresenterAction(this, 4), 2))

            // The opening event names the first screen using the same order as the state choice
            // below: purpose popup, then pre popup, then pay popup.
            if (subscriptionAction != SubscriptionAction.RESUBSCRIBE) {
                trackPaymentEvent(when {
                    featureData.hasPurposePopup() -> "open_purpose_popup"
                    featureData.hasPrePopup() -> "open_pre_popup"
                    else -> "open_popup"
                }, null)
            }

            analytics.start(sessionIdValue)

        } else {
            view?.let {
                it.bindPopup(profile, paidFeatures, featureData, getSelectedFeature().isEnabled(),
                    isYearlyPlan(), subscriptionAction)
            }

            // Products are restored only if they were loaded before; the view gets the remembered
            // selection and the current purchase status.
            products?.let { products ->
                view?.let {
                    it.popupView.setProducts(products,
                        selectedProduct,
                        isYearlyPlan(), getPurchaseStatus()) }
            }
        }

        when (popupState) {
            PopupState.NONE -> {
                // The first match wins: RESUBSCRIBE leads to LOADING, otherwise the purpose popup,
                // then the pre popup, otherwise the pay popup.
                popupState = when {
                    subscriptionAction == SubscriptionAction.RESUBSCRIBE -> {
                        hidePopupsAndShowLoading()
                        PopupState.LOADING
                    }
                    featureData.hasPurposePopup() -> {
                        showPurposePopup()
                        PopupState.PURPOSE_POPUP
                    }
                    featureData.hasPrePopup() -> {
                        showPrePopup()
                        PopupState.PRE_POPUP
                    }
                    else -> {
                        showPayPopup()
                        PopupState.PAY_POPUP
                    }
                }
            }
            PopupState.PURPOSE_POPUP -> showPurposePopup()
            PopupState.PRE_POPUP -> showPrePopup()
            PopupState.PAY_POPUP -> showPayPopup()
            // A restore still in progress keeps only the loader visible.
            PopupState.PROCESSING -> view?.hidePopupAndShowLoader()
            // A popup that was already closing just runs the close again with CLOSE.
            PopupState.DISMISSING -> finishWithResult(CloseAction.CLOSE)
            else -> {}
        }
    }

    /**
     * Only the first visible view among header, footer and popup slides out; if none is visible,
     * the content fades in. The processing loader then replaces the plain loader.
     */
    fun hidePopupsAndShowLoading() {
        view?.let {
            when {
                it.headerView?.visibility == View.VISIBLE -> it.slideOutView(it.headerView!!, it.headerOffset, null)
                it.footerView?.visibility == View.VISIBLE -> it.slideOutView(it.footerView!!, it.footerOffset, null)
                it.popupView.visibility == View.VISIBLE -> it.slideOutView(it.popupView, it.popupOffset, null)
                else -> it.fadeInView(it.contentView, null)
            }
            it.loaderProcessingView.visibility = View.VISIBLE
            it.loaderView.visibility = View.GONE
        }
    }

    /**
     * showAction goes to whichever transition runs; if content is opaque and header and footer are
     * hidden, no transition starts.
     */
    fun showPayPopup() {
        view?.let {
            val showAction = ActivityAction(it, 7)
            when {
                it.contentView.alpha < 1f -> {
                    it.fadeInView(it.contentView, showAction)
                }
                it.headerView?.visibility == View.VISIBLE -> {
                    it.slideOutView(it.headerView!!, it.headerOffset, showAction)
                }
                it.footerView?.visibility == View.VISIBLE -> {
                    it.slideOutView(it.footerView!!, it.footerOffset, showAction)
                }
            }
            it.loaderProcessingView.visibility = View.GONE
        }

        // Both events carry scenarioName as the feature name, so their value matches the scenario
        // parameter used in trackPaymentEvent.
        val scenario = scenarioName
        AnalyticsHolder.firebaseTracker.a(Bundle().apply {
            putString("paidfeature_name", scenario)
        }, "open_pos")

        AppsFlyerLib.getInstance().logEvent(
            AnalyticsHolder.appContext, "af_add_to_cart",
            mapOf<String, Any>("af_content" to scenario)
        )

        if (isBillingError) {
            view?.showBillingError()
        }

        // The screen key is "pos." plus the paid feature's key, logged under this presenter's
        // session.
        analytics.screenShown(sessionIdValue,
            sessionIdValue,
            "pos." + featureData.paidFeature.getKey(),
            true)
    }

    /**
     * Checks content alpha, header and popup in turn; the footer is not among the views checked
     * here.
     */
    fun showPrePopup() {
        view?.let {
            val showAction = ActivityAction(it, 13)
            when {
                it.contentView.alpha < 1f -> it.fadeInView(it.contentView, showAction)
                it.headerView?.visibility == View.VISIBLE -> it.slideOutView(it.headerView!!, it.headerOffset, showAction)
                it.popupView.visibility == View.VISIBLE -> it.slideOutView(it.popupView, it.popupOffset, showAction)
            }
            it.loaderProcessingView.visibility = View.GONE
        }

        trackRegistrationEvent(mapOf("action" to "showed"),
            "onboarding", "buy_premium")

        analytics.popupShown(sessionIdValue, sessionIdValue)
    }

    /**
     * Like showPrePopup, but checks footer and popup instead of header and popup, and logs
     * "select_purpose".
     */
    fun showPurposePopup() {
        view?.let {
            val showAction = ActivityAction(it, 16)
            when {
                it.contentView.alpha < 1f -> it.fadeInView(it.contentView, showAction)
                it.footerView?.visibility == View.VISIBLE -> it.slideOutView(it.footerView!!, it.footerOffset, showAction)
                it.popupView.visibility == View.VISIBLE -> it.slideOutView(it.popupView, it.popupOffset, showAction)
            }
            it.loaderProcessingView.visibility = View.GONE
        }

        trackRegistrationEvent(mapOf("action" to "showed"),
            "onboarding", "select_purpose")

        analytics.popupShown(sessionIdValue, sessionIdValue)
    }

    /**
     * Cancels only the short-lived timers and the result subscription; the paid-feature stream and
     * billing connection stay active.
     */
    override fun reset() {
        super.reset()
        timerDisposable?.unsubscribe()
        autoCloseDisposable?.unsubscribe()
        resultDisposable?.unsubscribe()
    }

    /**
     * Subscriptions are cancelled before billing is disconnected, and the base class is destroyed
     * last.
     */
    override fun onDestroy() {
        purchaseDisposable?.unsubscribe()
        timerDisposable?.unsubscribe()
        autoCloseDisposable?.unsubscribe()
        resultDisposable?.unsubscribe()
        profileInteractor.disconnect(getPaidFeatureName())
        analytics.finish(sessionIdValue)
        super.onDestroy()
    }

    /**
     * Only LOADING, PRE_POPUP and PAY_POPUP respond; a close in any other state, including
     * PURPOSE_POPUP and PROCESSING, is ignored.
     */
    fun onCloseRequested() {
        when (popupState) {
            PopupState.LOADING -> finishWithResult(CloseAction.CLOSE)
            PopupState.PRE_POPUP -> {
                // The onboarding top-up pre popup cannot be dismissed this way.
                if (featureData is FeatureDataTopUp) {
                    return
                } else {
                    trackPaymentEvent("close_pre_popup", null)
                    finishWithResult(CloseAction.CLOSE)
                }
            }
            PopupState.PAY_POPUP -> {
                // A billing error takes precedence: when isBillingError is set, an empty product
                // list is not reported.
                val error = if (isBillingError) "billing_unavailable" else
                    if (products.isNullOrEmpty()) "empty_products_list" else null
                trackPaymentEvent("close_popup", if (error != null) mapOf("error" to error) else null)

                // Closing the pay popup steps back to the pre popup when the feature has one,
                // rather than closing the screen.
                if (featureData.hasPrePopup()) {
                    popupState = PopupState.PRE_POPUP
                    showPrePopup()
                } else {
                    finishWithResult(CloseAction.CLOSE)
                }
            }
            else -> {}
        }
    }

    /**
     * Setting DISMISSING first means a view that re-attaches during the hide animation closes
     * again, not the popup it showed before.
     */
    fun finishWithResult(result: CloseAction) {
        popupState = PopupState.DISMISSING

        when (result) {
            CloseAction.SUBSCRIPTION_PURCHASED -> {
                trackRegistrationEvent(mapOf("action" to "buy_premium_successfull"),
                    "onboarding", "buy_premium")

                view?.let {
                    Toast.makeText(it, R.string.toast_brirelor_plus_subscription_active,
                        Toast.LENGTH_LONG).show()
                }
            }
            CloseAction.SUBSCRIPTION_TRANSFERRED -> {
                view?.let {
                    Toast.makeText(it, R.string.sub_transfer_success_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            CloseAction.FEATURE_PURCHASED -> {
                view?.let {
                    val message = when (it.featureData) {
                        is CarouselRevertFeature -> R.string.toast_payment_success_carousel_revert
                        is CarouselSwipeFeature -> R.string.toast_payment_success_carousel_swipe
                        is FeatureDataLessons -> R.string.toast_payment_success_talk_request
                        else -> {
                            // For any other feature, this reports the case and returns from
                            // finishWithResult, so the registration event, preference update and
                            // hidePopup below do not run.
                            ClubErrorHandler.reportUnsupported(); return
                        }
                    }

                    Toast.makeText(it, message, Toast.LENGTH_LONG).show()
                }
            }
            else -> {}
        }

        trackRegistrationEvent(null, "finish", "1")

        // After the onboarding top-up popup closes, registration analytics are switched off in
        // preferences.
        if (featureData is FeatureDataTopUp) {
            appPreferences.prefs.edit().putBoolean("should_send_reg_analytics", false).apply()
        }

        // The result decides whether the popup hides at once or animates out.
        view?.hidePopup(result.hideImmediately)
    }

    fun getPaidFeatureName(): String = paidFeatureNameLazy.value as String

    fun isYearlyPlan(): Boolean = isYearlyPlanLazy.value as Boolean

    /**
     * Maps each featureData subtype to its entry in paidFeatures; every FeatureDataCalls filter
     * type uses extendedFeedFilter.
     */
    fun getSelectedFeature(): SimpleSubPaidFeature {
        return when (featureData) {
            is CarouselRevertFeature -> paidFeatures.carouselRevert
            is CarouselSwipeFeature -> paidFeatures.carouselSwipe
            is FeatureDataLessons -> paidFeatures.talkRequest
            is FeatureDataStats -> paidFeatures.visitors
            is FeatureDataCalls -> paidFeatures.extendedFeedFilter
            is FeatureDataTopUp -> paidFeatures.newbieOnboarding
            is FeatureDataGifts -> paidFeatures.polls
            is FeatureDataAds -> paidFeatures.limitedOffer
            is DeeplinkOfferFeature -> paidFeatures.deeplinkOffers
            is FeatureDataVoice -> paidFeatures.specialOffer
            is FeatureDataMessages -> paidFeatures.profileDecor
            is AiBotChatFeature -> paidFeatures.aiBotChat
        }
    }

    /**
     * Only SUBSCRIBE looks at purchases, and only at the first one: PURCHASED or UNSPECIFIED_STATE
     * gives ALREADY_PURCHASED, and no purchases gives null.
     */
    fun getPurchaseStatus(): PurchaseStatus2? {
        if (subscriptionAction == SubscriptionAction.SUBSCRIBE) {
            // A raw purchase state of 4 means the purchase is still pending
            val purchaseState = purchases.firstOrNull()?.let {
                it.purchaseState
            }
            return when (purchaseState) {
                Purchase.PurchaseState.PENDING -> PurchaseStatus2.PENDING_TRANSACTION
                Purchase.PurchaseState.PURCHASED, Purchase.PurchaseState.UNSPECIFIED_STATE -> PurchaseStatus2.ALREADY_PURCHASED
                else -> null
            }
        }
        return null
    }

    fun loadProducts() {
        // Each product gives its base SKU and one offer SKU, the yearly offer when the plan is
        // yearly, so two monthly products give four IDs.
        val monthlyProductsIds = getSelectedFeature().products
            .filter { it.getPeriod().isMonthly() }
            .flatMap { listOf(it.getBaseSku(), if (isYearlyPlan()) it.getYearlyOfferSku() else it.getOfferSku()) }

        val yearlyProductsIds = getSelectedFeature().products
            .filterNot { it.getPeriod().isMonthly() }
            .flatMap { listOf(it.getBaseSku(), if (isYearlyPlan()) it.getYearlyOfferSku() else it.getOfferSku()) }

        // Only the monthly IDs go into this query; the yearly IDs are handed to the callback
        // together with the monthly ones.
        profileInteractor.querySkuDetails(getPaidFeatureName(), monthlyProductsIds,
            ProductsCallback(monthlyProductsIds, this, yearlyProductsIds, 13))
    }

    fun onSkuDetailsSelected(activity: SubscriptionPayPopupActivity, details: SkuDetails) {
        val sku = details.sku
        // Billing prices are in micros, so 4990000 becomes 4.99.
        val price = (details.priceAmountMicros / 1E6).toFloat()
        val currencyCode = details.priceCurrencyCode

        AnalyticsHolder.logCheckoutStarted(scenarioName, sku, price, currencyCode)

        // Takes the first purchase with a different SKU from the one chosen; it is null when there
        // are no purchases or all of them share that SKU.
        val oldPurchase = purchases.firstOrNull { PurchaseUtils.getSku(it) != details.sku }

        profileInteractor.launchBillingFlow(getPaidFeatureName(), activity, oldPurchase, details,
            PurchaseCallback(this, 4, details))
    }

    /**
     * Logs the move from the pre popup to payment, then shows the pay popup.
     */
    fun startPayFlow() {
        trackPaymentEvent("open_popup", null)
        trackRegistrationEvent(mapOf("action" to "buy_premium_start"),
            "onboarding", "buy_premium")

        popupState = PopupState.PAY_POPUP
        showPayPopup()
    }

    fun restoreSubscriptions() {
        // PROCESSING is set before any check, so when the list is empty the state stays PROCESSING
        // while the error dialog shows.
        popupState = PopupState.PROCESSING

        view?.hidePopupAndShowLoader()

        val restoreTag = LogTag.Maseratization.tag
        // Timber.tag sets the tag for the next log call only, so each log statement sets its own
        // tag.
        Timber.tag(restoreTag)
        Timber.d("Trying to restore subscriptions")

        // Each purchase becomes a Payment with its SKU and purchase token.
        val payments = purchases.map { Payment(PurchaseUtils.getSku(it), it.purchaseToken!!) }

        if (payments.isEmpty()) {
            val emptyListTag = LogTag.Maseratization.tag
            Timber.tag(emptyListTag)
            Timber.d("Subscription list is empty")
            view?.showPaymentErrorDialog()
            return
        }

        val sendTag = LogTag.Maseratization.tag
        Timber.tag(sendTag)
        Timber.d("Sending subscriptions to server: ${payments.size}")

        // Results go to the presenter's success callback; failures go to a callback that also
        // receives the payments that were sent.
        RxUtils.subscribeDefault(subscriptionRepository.sendPayments(payments),
            PresenterCallback(this, 6),
            PaymentsErrorCallback(this, 9, payments),
            null, false, false, false, 108)
    }
}
