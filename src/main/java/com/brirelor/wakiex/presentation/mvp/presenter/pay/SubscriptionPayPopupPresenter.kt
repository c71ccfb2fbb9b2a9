/*
 * Runs a subscription paywall popup as a small state machine kept in `state`. On first attach it
 * loads the local profile and experiment flags, connects billing, and loads owned purchases and
 * then product details. It then picks the first screen: loader, purpose popup, pre-popup or pay
 * popup. On later attaches it replays the current state to the new view. Purchases go from
 * payClicked or loadResubscriptionSkuDetails into makePurchase, and successful ones into
 * sendPurchaseToServer. Owned or pending purchases in `boughtSubs` route payClicked to
 * restorePayments instead. Payment and registration analytics are sent at each transition.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import android.app.Activity
import android.os.Vibrator
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.PurposePopupOption
import com.brirelor.wakiex.domain.model.pay.SimpleSubPaidFeature
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FilterType
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.SubError
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets

/**
 * `scenario`, when non-null, replaces the analytics scenario derived from `featureData`. A
 * `subscriptionAction` of RESUBSCRIBE skips the popups and the open events and starts on the
 * loader.
 */
class SubscriptionPayPopupPresenter constructor(
        private val paidFeaturesManager: IPaidFeaturesManager,
        val billingManager: IBillingManager,
        private val appPreferences: AppPreferences,
        private val vibrator: Vibrator,
        private val gson: Gson,
        private val navigationManager: INavigationManager,
        private val processPaymentUseCase: ProcessPaymentUseCase,
        private val restorePaymentsUseCase: RestorePaymentsUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val setPurposeOptionUseCase: SetPurposeOptionUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
        private val setDiscountStartTimeUseCase: SetDiscountStartTimeUseCase,
        private val transferSubscriptionUseCase: TransferSubscriptionUseCase,
        val subscriptionAction: SubscriptionAction,
        val featureData: FeatureData,
        scenario: String?
) : MvpPresenter<SubscriptionPayPopupContract.ISubscriptionPayPopupView>(), SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter {

    /**
     * Filled by onNewPaidFeatures from the manager's stream. `paidFeature`, `hasDiscount` and the
     * view.init call in onViewAttached read it, so it must be set before they run.
     */
    lateinit var paidFeatures: PaidFeatures
    /**
     * Null means no product list yet. onViewAttached re-sends the list to a new view only when it
     * is non-null, and closeClicked reports null or empty as "empty_products_list".
     */
    var products: List<FullSubscriptionDetails>? = null
    /**
     * Set by productSelected and read by payClicked, so a product must be selected before pay is
     * clicked.
     */
    lateinit var selectedProduct: FullSubscriptionDetails

    /**
     * Each of these three holds one pending one-shot retry timer. Starting a new retry
     * unsubscribes the old one so retries never stack, and onViewDetached cancels all three.
     */
    private var retryLoadingSkuDetailsSubscription: Subscription? = null
    private var retryLoadingPurchasesSubscription: Subscription? = null
    private var retryLoadingResubscriptionSkuDetailsSubscription: Subscription? = null
    /**
     * Cancelled only in onDestroy, so paid-feature updates keep arriving while the view is
     * detached.
     */
    private var paidFeaturesSubscription: Subscription? = null

    /**
     * Guards one-time setup so that re-attaching a view does not reconnect billing, register the
     * screen again or resend the open events.
     */
    private var firstStart: Boolean = true
    /**
     * Survives detach so that onViewAttached can show the same screen again on a new view.
     */
    var state: State = State.NONE
    /**
     * Owned subscriptions last reported by the billing manager, replaced on each successful
     * updateSubs. The first entry drives getSubError, all entries are sent by restorePayments, and
     * makePurchase picks the purchase to replace from here.
     */
    val boughtSubs: MutableList<Purchase> = mutableListOf()

    /**
     * Computed once on first read, so it keeps its first value even if `paidFeatures` later
     * changes.
     */
    val hasDiscount: Boolean by fastLazy { paidFeature.hasDiscount }
    /**
     * Set by the billing connect error callback. The unavailable dialog is shown immediately if
     * the pay popup is up, otherwise the next time showPopup runs.
     */
    private var billingUnavailable: Boolean = false
    private var isProfileInvalid: Boolean = false

    private var vibrationEnabled: Boolean = false
    private val analyticsScenario: String
    /**
     * Identifies this popup in the navigation manager. It is added on first attach, changed by the
     * popup show methods and removed in onDestroy.
     */
    private var screenKey = StringGenerator(12).nextString()
    /**
     * Decoded from the deep-link preference in initAdditionalAnalyticsParams. It is merged last
     * into every payment event, so its keys override the event's own.
     */
    private var additionalAnalyticsParams: Map<String, String>? = null
    private lateinit var profile: Profile


    /**
     * Re-evaluated on every access, so it follows the latest `paidFeatures`. It maps each
     * `featureData` subtype to its matching entry.
     */
    val paidFeature: SimpleSubPaidFeature get() = when (featureData) {
        is FeatureData.CarouselRevert -> paidFeatures.carouselRevert
        is FeatureData.CarouselSwipe -> paidFeatures.carouselSwipe
        is FeatureData.TalkRequest -> paidFeatures.talkRequest
        is FeatureData.Visitors -> paidFeatures.visitors
        is FeatureData.ExtendedFilter -> paidFeatures.extendedFeedFilter
        is FeatureData.NewbieOnboarding -> paidFeatures.newbieOnboarding
        is FeatureData.HrachikLetter -> paidFeatures.founderLetter
        is FeatureData.ProfileBackground -> paidFeatures.customBackground
        is FeatureData.Poll -> paidFeatures.polls
        is FeatureData.LimitedOffer -> paidFeatures.limitedOffer
        is FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOffers
        is FeatureData.SpecialOffer -> paidFeatures.specialOffer
        is FeatureData.ProfileDecor -> paidFeatures.profileDecor
    }

    init {
        // A caller-supplied scenario wins. Otherwise the name comes from the feature type; for
        // example, ExtendedFilter with FILTER_GENDER gives "filter_gender".
        analyticsScenario = scenario ?: when (featureData) {
            is FeatureData.CarouselRevert -> "carousel_revert"
            is FeatureData.CarouselSwipe -> "carousel_swipe"
            is FeatureData.TalkRequest -> "talk_request"
            is FeatureData.Visitors -> "visitors"
            is FeatureData.ExtendedFilter -> {
                // Any filter type other than these four makes construction throw
                // IllegalArgumentException.
                when (featureData.filterType) {
                    FilterType.FILTER_COUNTRY -> "filter_country"
                    FilterType.FILTER_RATING -> "filter_rating"
                    FilterType.FILTER_GENDER -> "filter_gender"
                    FilterType.FILTER_RESTORE -> "filter_restore"
                    else -> throw IllegalArgumentException()
                }
            }
            is FeatureData.NewbieOnboarding -> "newbie_onboarding"
            is FeatureData.HrachikLetter -> "founder_letter"
            is FeatureData.ProfileBackground -> "profile_background"
            is FeatureData.Poll -> "polls"
            is FeatureData.LimitedOffer -> "limited_offer"
            is FeatureData.DeeplinkOffer -> "deeplink_offer"
            is FeatureData.SpecialOffer -> "special_offer"
            is FeatureData.ProfileDecor -> "profile_decor"
        }
    }

    /**
     * All one-time setup happens inside the first branch. The `when (state)` at the end runs on
     * every attach, either choosing the initial screen or redisplaying the current one.
     */
    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // Subscribed before anything reads `paidFeature`, since that getter needs
            // `paidFeatures` to be set.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe(this::onNewPaidFeatures)

            // A null profile only sets the flag. The check below then closes the popup as
            // unsuccessful and skips the rest of setup.
            getLocalProfileUseCase.executeBy({
                if (it == null) {
                    isProfileInvalid = true
                } else {
                    profile = it
                }
            })

            if (isProfileInvalid) {
                view?.dismiss(false)
                return
            }

            // A null status leaves vibration off and the letter feature's badge flag untouched.
            // Otherwise the flags come from the user's A/B groups.
            getLocalTakeoffStatusUseCase.executeBy({ status ->
                if (status == null) return@executeBy

                val letterFeatureData = featureData as? FeatureData.HrachikLetter
                letterFeatureData?.let {
                    it.showBadgeSection = !status.containsAbGroup(AbTestGroup.FOUNDER_LETTER_HIDE_BADGE)
                }

                vibrationEnabled = status.containsAbGroup(AbTestGroup.VIBRATE_ON_PURCHASE)
            })

            // Runs before any payment analytics below, so the open events already include the
            // deep-link params.
            initAdditionalAnalyticsParams()

            view?.init(profile, paidFeatures, featureData, paidFeature.hasMultipleProducts(), hasDiscount, subscriptionAction)

            // `toString()` is the connection key, and the same key is passed to disconnect in
            // onDestroy.
            billingManager.connect(toString(), {
                billingUnavailable = true
                if (state == State.PAY_POPUP) {
                    view?.showBillingUnavailableDialog()
                }
            })

            // Records the promo start time only the first time a discount is seen. `!!` requires
            // `discountPromoId` whenever `hasDiscount` is true.
            if (hasDiscount && paidFeature.discountStartTime == null) {
                val productId = paidFeature.discountPromoId

                setDiscountStartTime(productId!!)
            }

            // Owned purchases load first and product details only after that succeeds, so
            // `boughtSubs` is filled before the products arrive.
            updateSubs(this::loadSkuDetails)

            if (subscriptionAction != SubscriptionAction.RESUBSCRIBE) {
                when {
                    featureData.hasPurposePopup -> sendPaymentAnalytics("open_purpose_popup")
                    featureData.hasPrePopup -> sendPaymentAnalytics("open_pre_popup")
                    else -> sendPaymentAnalytics("open_popup")
                }
            }
            // Registers the screen key that the popup show methods and onDestroy later change and
            // remove.
            navigationManager.addEmptyScreen(screenKey)

        } else {
            // On re-attach the new view gets the same init data, plus the product list if it has
            // loaded.
            view?.init(profile, paidFeatures, featureData, paidFeature.hasMultipleProducts(), hasDiscount, subscriptionAction)
            if (products != null) view?.setProducts(products!!, selectedProduct, hasDiscount, getSubError())
        }

        // In NONE the first screen is chosen in this priority: resubscribe goes to the loader,
        // then the purpose popup, then the pre-popup, and otherwise the pay popup. The other
        // states only redisplay.
        when (state) {
            State.NONE -> {
                state = when {
                    subscriptionAction == SubscriptionAction.RESUBSCRIBE -> {
                        showLoader()
                        State.LOADING
                    }
                    featureData.hasPurposePopup -> {
                        showPurposePopup()
                        State.PURPOSE_POPUP
                    }
                    featureData.hasPrePopup -> {
                        showPrePopup()
                        State.PRE_POPUP
                    }
                    else -> {
                        showPopup()
                        State.PAY_POPUP
                    }
                }
            }
            State.PURPOSE_POPUP -> showPurposePopup()
            State.PRE_POPUP -> showPrePopup()
            State.PAY_POPUP -> showPopup()

            State.PROCESSING -> view?.showProcessing()
            // A view attached after dismissal is closed again with CLOSE.
            State.DISMISSING -> dismissView(FinishStatus.CLOSE)
            else -> { }
        }
    }

    /**
     * Pending retries stop here. updateSubs and loadResubscriptionSkuDetails schedule new retries
     * only while a view is attached.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription?.unsubscribe()
        retryLoadingResubscriptionSkuDetailsSubscription?.unsubscribe()
    }

    /**
     * Final teardown: disconnects billing under the key used in connect and removes the navigation
     * screen entry.
     */
    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        getVisitorCounterUpdatedEventsUseCase.unsubscribe()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription?.unsubscribe()
        retryLoadingResubscriptionSkuDetailsSubscription?.unsubscribe()
        billingManager.disconnect(toString())
        navigationManager.removeScreen(screenKey)
    }

    override fun productSelected(product: FullSubscriptionDetails) {
        selectedProduct = product
    }

    /**
     * Sends analytics and stores the chosen option. After a one-second delay on the main thread,
     * it moves to the pre-popup if the feature has one, or else to the pay popup.
     */
    override fun purposePopupOptionSelected(purposePopupOption: PurposePopupOption) {
        sendPaymentAnalytics("selected_purpose_option", mapOf("selected_option" to purposePopupOption.id))
        sendRegistrationAnalyticsIfNeeded("onboarding", "select_purpose",
                "action" to "selected", "value" to purposePopupOption.id)

        sendSelectedPurposeOption(purposePopupOption)

        Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (featureData.hasPrePopup) {
                        sendPaymentAnalytics("open_pre_popup")
                        state = State.PRE_POPUP
                        showPrePopup()
                    } else {
                        sendPaymentAnalytics("open_popup")
                        state = State.PAY_POPUP
                        showPopup()
                    }
                })
    }

    /**
     * Moves from the pre-popup to the pay popup and logs the start of the onboarding purchase.
     */
    override fun prePayClicked() {
        sendPaymentAnalytics("open_popup")
        sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium", "action" to "buy_premium_start")
        state = State.PAY_POPUP
        showPopup()
    }

    /**
     * Closing from the pre-popup counts as choosing the free version for onboarding analytics.
     */
    override fun skipClicked() {
        sendPaymentAnalytics("close_pre_popup")
        sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium", "action" to "use_free_version")
        dismissView(FinishStatus.CLOSE)
    }

    /**
     * Permanently banned users get a toast only. When an owned or pending purchase exists, the
     * server is asked to restore it instead of starting a second purchase.
     */
    override fun payClicked(activity: Activity) {
        if (profile.isPermBanned) {
            view?.showPermBanBillingErrorToast()
            return
        }

        if (hasUnhandledPurchases()) {
            restorePayments()
        } else {
            val is_trial = "is_trial" to selectedProduct.subscriptionProduct.isTrial.toString()
            sendPaymentAnalytics("payment_begin", mapOf(is_trial,
                "product_code" to selectedProduct.skuDetails.sku))

            makePurchase(view?.activity!!, selectedProduct.skuDetails)
        }
    }

    /**
     * In the pre-popup, close is ignored for NewbieOnboarding. In the pay popup it steps back to
     * the pre-popup when one exists, and otherwise dismisses. While loading it dismisses, and in
     * any other state it does nothing.
     */
    override fun closeClicked() {
        when (state) {
            State.PRE_POPUP -> {
                if (featureData !is FeatureData.NewbieOnboarding) {
                    sendPaymentAnalytics("close_pre_popup")
                    dismissView(FinishStatus.CLOSE)
                }
            }
            State.PAY_POPUP -> {
                // Billing unavailability is reported ahead of an empty product list; only one
                // error is sent per close.
                val error = if (billingUnavailable) "billing_unavailable"
                else if (products.isNullOrEmpty()) "empty_products_list"
                else null
                sendPaymentAnalytics("close_popup", if (error != null) mapOf("error" to error) else null)

                if (featureData.hasPrePopup) {
                    state = State.PRE_POPUP
                    showPrePopup()
                } else dismissView(FinishStatus.CLOSE)
            }
            State.LOADING -> dismissView(FinishStatus.CLOSE)
            else -> { }
        }
    }

    override fun errorDialogClickedOk() {
        dismissView(FinishStatus.CLOSE)
    }

    /**
     * Handled the same way as pressing close in the current state.
     */
    override fun billingUnavailableDialogOkClicked() {
        closeClicked()
    }

    /**
     * Does nothing unless the vibration A/B group is on. nextInt(10000) returns 0 to 9999, so the
     * long pattern plays about once in 10000 shows, and a 35 ms pulse plays otherwise.
     */
    override fun payPopupShown() {
        if (!vibrationEnabled) return

        val easter = Random().nextInt(10000) == 51
        if (easter) {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(longArrayOf(0, 500, 110, 500, 110, 450, 110, 200, 110, 170, 40,
                    450, 110, 200, 110, 170, 40, 500), -1
            )
        } else {
            vibrator.vibrate(35)
        }
    }

    /**
     * Shows processing and sends the payment to the server to be moved to this account. On error
     * it shows the server's message, or the generic payment error when there is none.
     */
    override fun transferSubscription(payment: Payment) {
        state = State.PROCESSING
        view?.showProcessing()

        Timber.tag("Maseratization").d("Trying to transfer subscription: $payment")
        transferSubscriptionUseCase.init(payment)
        transferSubscriptionUseCase.executeBy(SubscriptionTransferredLogger(payment, this), {
            Timber.tag("Maseratization").e(it, "Error when transferring subscription")
            it.message?.let {
                view?.showError(it)
            } ?: view?.showProcessPaymentError()
        }, null, null, false)
    }

    override fun transferSubCancelClicked() {
        dismissView(FinishStatus.CLOSE)
    }

    /**
     * A null value is ignored. For carousel revert, carousel swipe and talk request, the popup
     * closes as LIMIT_INCREASED when the feature turns ENABLED while the pre-popup is showing.
     */
    fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        if (paidFeatures != null) {
            this.paidFeatures = paidFeatures

            val enoughSwipes = (featureData is FeatureData.CarouselRevert || featureData is FeatureData.CarouselSwipe ||
                    featureData is FeatureData.TalkRequest) &&
                    paidFeature.status == PaidFeatureStatus.ENABLED
            if (enoughSwipes && state == State.PRE_POPUP) {
                dismissView(FinishStatus.LIMIT_INCREASED)
            }
        }
    }

    private fun sendSelectedPurposeOption(purposePopupOption: PurposePopupOption) {
        setPurposeOptionUseCase.init(purposePopupOption.id)
        setPurposeOptionUseCase.executeSilently()
    }

    fun showLoader() {
        view?.showLoader()
    }

    private fun showResubscription() {
        view?.showResubscription()
    }

    /**
     * Both pre-payment screens clear the subscreen under `screenKey`, while showPopup sets one.
     */
    private fun showPurposePopup() {
        view?.showPurposePopup()
        sendRegistrationAnalyticsIfNeeded("onboarding", "select_purpose", "action" to "showed")
        navigationManager.removeSubscreen(screenKey, screenKey)
    }

    private fun showPrePopup() {
        view?.showPrePopup()
        sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium", "action" to "showed")
        navigationManager.removeSubscreen(screenKey, screenKey)
    }

    /**
     * The subscreen name is "pos." followed by the popup type's string name, so a type named
     * "swipe" gives "pos.swipe".
     */
    fun showPopup() {
        view?.showPopup()

        BrirelorAnalytics.logOpenPayPopupEvent(analyticsScenario)

        if (billingUnavailable) {
            view?.showBillingUnavailableDialog()
        }
        navigationManager.changeSubscreen(screenKey, screenKey, "pos." +
                featureData.popupType.stringName, true)
    }

    /**
     * Sets DISMISSING first so that a later attach closes the new view too. It shows a toast
     * matching the status, then tells the view whether the flow ended in success.
     */
    fun dismissView(finishStatus: FinishStatus) {
        state = State.DISMISSING

        when (finishStatus) {
            FinishStatus.SUBSCRIPTION_ACTIVE -> {
                sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium",
                        "action" to "buy_premium_successfull")
                view?.showSubscriptionActiveToast()
            }
            FinishStatus.LIMIT_INCREASED -> view?.showLimitIncreasedToast()
            FinishStatus.SUBSCRIPTION_TRANSFERRED -> view?.showSubTransferSuccessToast()
            else -> { }
        }

        sendRegistrationAnalyticsIfNeeded("finish", "1")
        // After onboarding finishes, later registration events are limited to the select_purpose
        // and buy_premium actions.
        if (featureData is FeatureData.NewbieOnboarding) {
            appPreferences.setShouldSendRegistrationAnalytics(false)
        }
        view?.dismiss(finishStatus.isSuccess)
    }

    // region ANALYTICS
    private fun sendPaymentAnalytics(action: String, additionalParams: Map<String, String>? = null) {
        // Keys are applied in this order, each later one overwriting the same key: scenario,
        // topic_id for the three topic features, call-specific params, then the deep-link params.
        val params = mutableMapOf("scenario" to analyticsScenario)

        when (featureData) {
            is FeatureData.CarouselRevert -> params["topic_id"] = featureData.topicId
            is FeatureData.CarouselSwipe -> params["topic_id"] = featureData.topicId
            is FeatureData.TalkRequest -> params["topic_id"] = featureData.topicId
            else -> { }
        }

        if (additionalParams != null) params.putAll(additionalParams)
        if (additionalAnalyticsParams != null) params.putAll(additionalAnalyticsParams!!)

        sendAnalyticsUseCase.init("product_payment", "payment_action",
                action, params)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun sendRegistrationAnalyticsIfNeeded(
            category: String,
            action: String,
            vararg params: Pair<String, String>
    ) {
        // Events are sent only for NewbieOnboarding. When the preference says not to send, only
        // the select_purpose and buy_premium actions still go out; for example, the "1" action
        // from dismissView is dropped.
        val never = !appPreferences.shouldSendRegAnalytics()

        // With no pairs passed, the params map is null rather than empty.
        val paramsMap = if (params.isNotEmpty()) mapOf(*params) else null

        if (never && action !in listOf("select_purpose", "buy_premium")
                || featureData !is FeatureData.NewbieOnboarding
        ) return

        sendAnalyticsUseCase.init("registration", category, action, paramsMap)
        sendAnalyticsUseCase.executeSilently()
    }
    // endregion


    private fun makePurchase(activity: Activity, details: SkuDetails) {
        // The price is converted from micros, so 4,990,000 becomes 4.99.
        BrirelorAnalytics.logStartPurchaseEvent(analyticsScenario, details.sku,
                (details.priceAmountMicros / 1e6).toFloat(), details.priceCurrencyCode)

        // The first owned subscription with a different SKU is replaced by the new purchase. It is
        // null when nothing is owned or only the same SKU is owned.
        val purchaseToReplace = boughtSubs
                .firstOrNull { it.sku != details.sku }

        billingManager.makeSubPurchase(activity, purchaseToReplace, details, { result, purchases ->
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    sendPaymentAnalytics("payment_successful", mapOf("product_code" to details.sku))
                    // Only the first returned purchase is sent to the server.
                    purchases?.firstOrNull()?.let { sendPurchaseToServer(it) }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    sendPaymentAnalytics("payment_canceled", mapOf("product_code" to details.sku))
                    // On the resubscription screen there is no popup to fall back to, so a
                    // cancelled or failed purchase closes the flow.
                    if (state == State.RESUBSCRIPTION) dismissView(FinishStatus.CLOSE)
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    sendPaymentAnalytics("payment_already_own", mapOf("product_code" to details.sku))
                    // Refreshes owned purchases first, so that the follow-up action sees the
                    // purchase the store says is already owned.
                    updateSubs(SubscriptionRestorePaymentsAction(this))
                }
                else -> {
                    sendPaymentAnalytics("payment_failed", mapOf("product_code" to details.sku))
                    if (state == State.RESUBSCRIPTION) dismissView(FinishStatus.CLOSE)
                }
            }

            purchases?.firstOrNull()?.let { Timber.tag("Maseratization").d("Purchase original json: " +
                    "${it.originalJson}") }
        })
    }

    /**
     * Shows processing and sends the purchase's SKU and token to the server. Errors show the
     * server message, or the generic payment error when there is none.
     */
    private fun sendPurchaseToServer(purchase: Purchase) {
        state = State.PROCESSING
        view?.showProcessing()

        val payment = Payment(purchase.sku, purchase.purchaseToken)
        Timber.tag("Maseratization").d("Sending Purchase to server: $payment")
        processPaymentUseCase.init(payment)
        processPaymentUseCase.executeBy(PurchaseSentLogger(payment, this), {
            Timber.tag("Maseratization").e(it, "Error when sending purchase to server: ${it
                    .message}")
            it.message?.let {
                view?.showError(it)
            } ?: view?.showProcessPaymentError()
        }, null, null, false)
    }

    /**
     * Each product gives its id plus its discountId when a discount applies, or else its badgedId,
     * with nulls dropped. For id "a", discountId "a_d" and badgedId null, this yields ["a","a_d"]
     * with a discount and ["a"] without. Only subscription ids are queried here; the in-app ids
     * travel with the callback.
     */
    private fun loadSkuDetails() {
        val subsProductIds = paidFeature.products
                .filter { it.subscriptionPeriod.isSubscription }
                .flatMap {
                    listOfNotNull(it.id, if (hasDiscount) it.discountId else it.badgedId)
                }

        val inAppsProductIds = paidFeature.products
                .filterNot { it.subscriptionPeriod.isSubscription }
                .flatMap {
                    listOfNotNull(it.id, if (hasDiscount) it.discountId else it.badgedId)
                }

        billingManager.getSubSkuDetailsList(subsProductIds, LoadSkuDetailsCallback(subsProductIds,
                this, inAppsProductIds))
    }

    /**
     * Retries once after 500 ms on the main thread, replacing any pending retry.
     */
    fun retryLoadSkuDetails() {
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingSkuDetailsSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers
                .computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadSkuDetails()
                })
    }

    /**
     * A null list means the query failed, and a retry is scheduled only while a view is attached.
     * On success `boughtSubs` is replaced, then in-app purchases are queried, with `postSuccess`
     * passed along.
     */
    private fun updateSubs(postSuccess: () -> Unit) {
        billingManager.updateSubscriptions({
            if (it == null) {
                if (isAttached) retryLoadSubs(postSuccess)
                return@updateSubscriptions
            }

            boughtSubs.clear()
            boughtSubs.addAll(it)

            billingManager.updateInapps(UpdateSubsCallback(this, postSuccess))
        })
    }

    /**
     * Waits 500 ms, then runs updateSubs again, with `postSuccess` wrapped in
     * RetryLoadSubsCallback.
     */
    fun retryLoadSubs(postSuccess: (() -> Unit)?) {
        retryLoadingPurchasesSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers
                .computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateSubs(RetryLoadSubsCallback(postSuccess))
                }
    }

    /**
     * An empty result is retried while a view is attached. Otherwise it switches to the
     * resubscription screen and starts buying the first returned product at once. is_trial comes
     * from the active subscription and defaults to "false".
     */
    fun loadResubscriptionSkuDetails(productId: String) {
        billingManager.getSubSkuDetails(productId, {
            if (it.isEmpty()) {
                if (isAttached) retryLoadResubscriptionSkuDetails(productId)
                return@getSubSkuDetails
            }

            showResubscription()
            state = State.RESUBSCRIPTION

            val is_trial = "is_trial" to (paidFeatures.activeSub?.isTrial?.toString()
                    ?: "false")
            sendPaymentAnalytics("payment_begin", mapOf(is_trial,
                    "product_code" to it.first().sku))

            // No purchase starts if the view has no activity at this point.
            view?.activity?.let { activity -> makePurchase(activity, it.first()) }
        })
    }

    private fun retryLoadResubscriptionSkuDetails(productId: String) {
        retryLoadingResubscriptionSkuDetailsSubscription?.unsubscribe()
        retryLoadingResubscriptionSkuDetailsSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers
                .computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadResubscriptionSkuDetails(productId)
                }
    }

    /**
     * Maps every owned purchase to a Payment. With none, it shows the generic error and returns
     * while the state is still PROCESSING. Success closes the popup as SUBSCRIPTION_ACTIVE.
     */
    fun restorePayments() {
        state = State.PROCESSING
        view?.showProcessing()

        Timber.tag("Maseratization").d("Trying to restore subscriptions")
        val subs = boughtSubs.map {
            Payment(it.sku, it.purchaseToken)
        }

        if (subs.isEmpty()) {
            Timber.tag("Maseratization").d("Subscription list is empty")
            view?.showProcessPaymentError()
            return
        }

        Timber.tag("Maseratization").d("Sending subscriptions to server: $subs")
        restorePaymentsUseCase.init(subs)
        restorePaymentsUseCase.executeBy({
            Timber.tag("Maseratization").d("Subscriptions restored successfully")
            dismissView(FinishStatus.SUBSCRIPTION_ACTIVE)
        }, {
            Timber.tag("Maseratization").e(it, "Error when restoring subs: ${it.message}")
            val error = (it as? ApiErrorException)?.apiError?.error
            // This API error means the payment belongs to another account. The user is offered a
            // transfer of the first payment, with the message or "" as the text.
            if (error == "payment_already_have") {
                view?.showSubTransferDialog(it.message ?: "", subs[0])
            } else {
                it.message?.let {
                    view?.showError(it)
                } ?: view?.showProcessPaymentError()
            }
        }, null, null, false)
    }

    // region HELPERS
    fun hasUnhandledPurchases(): Boolean {
        return getSubError() != null
    }

    /**
     * Errors apply only to SUBSCRIBE. Only the first owned purchase is checked: pending gives
     * PENDING_TRANSACTION, purchased or unspecified gives ALREADY_PURCHASED, and none gives null.
     */
    fun getSubError(): SubError? {
        if (subscriptionAction != SubscriptionAction.SUBSCRIBE) return null

        val unhandledPurchase = boughtSubs.firstOrNull()
        return when (unhandledPurchase?.purchaseState) {
            Purchase.PurchaseState.PENDING -> {
                SubError.PENDING_TRANSACTION
            }
            Purchase.PurchaseState.PURCHASED,
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                SubError.ALREADY_PURCHASED
            }
            else -> null
        }
    }
    // endregion


    private fun initAdditionalAnalyticsParams() {
        // The preference holds Base64 text for a JSON object of string pairs. Any decode or parse
        // failure is printed and leaves the params null.
        val encodedParams = appPreferences.deepLinkAnalyticsParams ?: return

        try {
            val decodedBytes = Base64.decode(encodedParams, Base64.DEFAULT)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            additionalAnalyticsParams = gson.fromJson(decodedString, object : TypeToken<Map<String, String>>() {}.type)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** Save discount starting time */
    private fun setDiscountStartTime(productId: String) {
        setDiscountStartTimeUseCase.init(productId)
        setDiscountStartTimeUseCase.executeSilently()
    }

    /** Calculate the max discount and save it to Prefs */
    fun updateMaxDiscount(products: List<FullSubscriptionDetails>) {
        // Each discount product's percent off is rounded down to a multiple of 5 using Long
        // division. Base 10,000,000 and discount 6,500,000 micros give 35. A discount of 6,600,000
        // gives 34, which rounds to 30. With no discount products it stores -1. It requires
        // `discountPromoId`, and discount SKU details on every discount product.
        val maxDiscount = products
                .filter { it.isDiscountProduct }
                .map { ((it.baseProductSkuDetails.priceAmountMicros - it.discountProductSkuDetails!!.priceAmountMicros)
                        * 100 / it.baseProductSkuDetails.priceAmountMicros) }
                .map { (it / 5) * 5 }
                .maxOrNull()

        appPreferences.setSpecialOfferDiscount(paidFeature.discountPromoId!!, maxDiscount?.toInt() ?: -1)
    }

    /**
     * These are the screens the popup can be on. PROCESSING covers server calls, and DISMISSING
     * makes later attaches close the view.
     */
    enum class State {
        NONE,
        LOADING,
        RESUBSCRIPTION,
        PURPOSE_POPUP,
        PRE_POPUP,
        PAY_POPUP,
        PROCESSING,
        DISMISSING
    }

    /**
     * `isSuccess` is passed to view.dismiss. Only CLOSE counts as unsuccessful.
     */
    enum class FinishStatus(val isSuccess: Boolean) {
        SUBSCRIPTION_ACTIVE(true),
        SUBSCRIPTION_TRANSFERRED(true),
        LIMIT_INCREASED(true),
        CLOSE(false)
    }
}
