/*
 * Drives a subscription pay popup whose product page is an HTML template. On first attach it
 * listens for paid-feature updates, reads the local profile and takeoff status, and connects
 * billing. It then loads owned purchases, then SKU details, loads the template and picks the first
 * screen. The State field records which screen is showing: view callbacks move it between the
 * purpose popup, pre-popup, HTML popup, processing and dismissing, and a reattach redraws the
 * screen for the current state. Template, SKU and purchase results arrive asynchronously and each
 * redraws through showActualHtmlPopup or showActualPopupView. Purchases, restores and transfers go
 * to the server through use cases, and each outcome ends in dismissView.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import android.app.Activity
import android.os.Vibrator
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetHtmlTemplateUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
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
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.AnalyticsData
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.TemplateData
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

/**
 * Collaborators are injected. subscriptionAction chooses between a fresh purchase (SUBSCRIBE) and
 * the resubscribe flow, featureData picks the paid feature and popup type this popup serves, and
 * scenarioOverride, when non-null, replaces the scenario name derived from featureData.
 */
class HtmlSubscriptionPayPopupPresenter(
        private val paidFeaturesManager: IPaidFeaturesManager,
        internal val billingManager: IBillingManager,
        private val appPreferences: AppPreferences,
        private val vibrator: Vibrator,
        private val gson: Gson,
        private val authTokenProvider: AuthTokenProvider,
        private val navigationManager: INavigationManager,
        private val getHtmlTemplateUseCase: GetHtmlTemplateUseCase,
        private val processPaymentUseCase: ProcessPaymentUseCase,
        private val restorePaymentsUseCase: RestorePaymentsUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val setDiscountStartTimeUseCase: SetDiscountStartTimeUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val setPurposeOptionUseCase: SetPurposeOptionUseCase,
        private val transferSubscriptionUseCase: TransferSubscriptionUseCase,
        internal val subscriptionAction: SubscriptionAction,
        private val featureData: FeatureData,
        scenarioOverride: String?
) : MvpPresenter<IHtmlSubscriptionPayPopupView>(), IHtmlSubscriptionPayPopupPresenter {

    /**
     * Progress of the template request started by loadTemplate; Loaded carries the markup that
     * showActualHtmlPopup passes to the view.
     */
    sealed class TemplateState {
        object Loading : TemplateState()
        object Error : TemplateState()
        class Loaded(val template: String) : TemplateState()
    }

    /**
     * Sent as the scenario attribute on every sendAnalytics call and as the feature name in the
     * start-purchase and open-popup events. With no override, an ExtendedFilter feature throws
     * IllegalArgumentException here during construction, so that feature needs a scenarioOverride.
     */
    private val analyticsScenario = scenarioOverride ?: when (featureData) {
        is FeatureData.CarouselRevert -> "carousel_revert"
        is FeatureData.CarouselSwipe -> "carousel_swipe"
        is FeatureData.TalkRequest -> "talk_request"
        is FeatureData.Visitors -> "visitors"
        is FeatureData.NewbieOnboarding -> "newbie_onboarding"
        is FeatureData.HrachikLetter -> "founder_letter"
        is FeatureData.ProfileBackground -> "profile_background"
        is FeatureData.Poll -> "polls"
        is FeatureData.LimitedOffer -> "limited_offer"
        is FeatureData.DeeplinkOffer -> "deeplink_offer"
        is FeatureData.SpecialOffer -> "special_offer"
        is FeatureData.ProfileDecor -> "profile_decor"
        is FeatureData.ExtendedFilter -> throw IllegalArgumentException()
    }
    /**
     * Registers this popup with the navigation manager in onViewAttached and removes it in
     * onDestroy; the subscreen calls pass it as both screen key and subscreen key.
     */
    private var screenKey = StringGenerator(12).nextString()

    /**
     * None holds only before the first attach; a later attach that still finds None throws.
     * closeClicked, makePurchase's failure branches, loadTemplate and onNewPaidFeatures all branch
     * on this value.
     */
    internal var state: State = State.None
    sealed class State {
        object None : State()
        object Loading : State()
        object Resubscription : State()
        object PurposePopup : State()
        object PrePopup : State()
        object HtmlPopup : State()
        object Processing : State()
        object Dismissing : State()
    }

    /**
     * Replaced wholesale by loadSkuDetails whenever billing returns a non-empty reply. payClicked
     * requires the clicked product id to be present here.
     */
    internal val skuDetailsList: MutableList<SkuDetails> = ArrayList()
    /**
     * Refreshed by updateSubs. When it is non-empty under SUBSCRIBE, pay clicks turn into a
     * restore. makePurchase passes an entry with a different sku as the purchase being replaced,
     * and restorePayments sends every entry.
     */
    internal val boughtSubs: MutableList<Purchase> = ArrayList()
    /**
     * Assigned only by onNewPaidFeatures. getPaidFeature, view.init and loadTemplate read it
     * during the first attach, so it must already be set by then or the lateinit read throws.
     */
    internal lateinit var paidFeatures: PaidFeatures
    private lateinit var profile: Profile

    internal var templateState: TemplateState = TemplateState.Loading
    /**
     * While this is null, showActualPopupView shows nothing. When set, it is serialized with gson
     * for initProducts, and payClicked reads its productList to fill the is_trial flag.
     */
    internal var templateData: TemplateData? = null

    /**
     * Cancelled only in onDestroy, so paid-feature updates keep arriving while the view is
     * detached.
     */
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Handles for the one-shot 500 ms retry timers. Each retry cancels its predecessor, so at most
     * one is pending per kind, and onViewDetached cancels them all.
     */
    private var retryLoadingSkuDetailsSubscription: Subscription? = null
    private var retryLoadingPurchasesSubscription: Subscription? = null
    private var retryLoadingResubscriptionSkuDetailsSubscription: Subscription? = null
    private var sub: Subscription? = null

    /**
     * Set from the takeoff status's VIBRATE_ON_PURCHASE group; vibrate does nothing while this is
     * false.
     */
    private var vibrationEnabled = false
    private var isProfileInvalid = false

    /**
     * Separates the first attach, which does all the setup, from later attaches, which only redraw
     * the screen for state.
     */
    private var firstStart = true

    /**
     * Decoded from the deep-link params stored in preferences. It is merged into every
     * sendAnalytics call after the caller's attributes, so it wins when a key appears in both.
     */
    private var additionalAnalyticsParams: Map<String, String>? = null
    /**
     * Computed on first access through fastLazy and then reused, so paidFeatures must be set
     * before the first read. It chooses discount SKU ids over badged ids in loadSkuDetails.
     */
    internal val hasDiscount by fastLazy { getPaidFeature().hasDiscount }

    /**
     * Set when billing fails to connect. From then on, each showActualHtmlPopup also shows the
     * billing-unavailable dialog.
     */
    private var billingUnavailable = false

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // Subscribed before anything reads paidFeatures, because onNewPaidFeatures is the only
            // place that assigns it.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { onNewPaidFeatures(it) }

            // A null profile only sets the invalid flag; payClicked and restoreClicked later read
            // profile directly.
            getLocalProfileUseCase.executeBy (
                    onNext = {
                        if (it == null) {
                            isProfileInvalid = true
                        } else {
                            profile = it
                        }
                    }
            )
            // Closes the popup as unsuccessful if the profile lookup has already reported null by
            // this point.
            if(isProfileInvalid) {
                isProfileInvalid = true
                view?.dismiss(isSuccess = false)
            }

            // A null takeoff status leaves vibration off.
            getLocalTakeoffStatusUseCase.executeBy(
                    onNext = {
                        if (it == null) return@executeBy
                        vibrationEnabled = it.containsAbGroup(AbTestGroup.VIBRATE_ON_PURCHASE)
                    }
            )

            // The deep-link params are decoded before any analytics is sent, so even the first
            // open events include them.
            initAdditionalAnalyticsParams()
            view?.init(paidFeatures, featureData)
            // The lambda handles connection failure. The dialog appears at once only if the HTML
            // popup is already up; otherwise showActualHtmlPopup shows it later. The presenter's
            // toString is the connection key that disconnect repeats in onDestroy.
            billingManager.connect(this.toString()) {
                billingUnavailable = true
                if (state is State.HtmlPopup) {
                    view?.showBillingUnavailableDialog()
                }
            }

            // Records the discount start only when a discount applies and no start time is stored
            // yet; in that case discountPromoId must be non-null.
            if (hasDiscount && getPaidFeature().discountStartTime == null) {
                setDiscountStartTime(getPaidFeature().discountPromoId!!)
            }

            // Owned purchases are fetched before SKU details, so boughtSubs is current when the
            // SKU reply reaches showActualPopupView and hasUnhandledPurchases.
            updateSubs(this::loadSkuDetails)
            loadTemplate()

            // initial screen state, depends on action type and popup display rules
            state = when {
                // The cases are checked in order: resubscribe, then purpose popup, then pre-popup.
                // For RESUBSCRIBE only the loader shows here; loadResubscriptionSkuDetails later
                // switches to Resubscription and launches the purchase.
                subscriptionAction == SubscriptionAction.RESUBSCRIBE -> { showLoader(); State.Loading }
                featureData.hasPurposePopup -> { showPurposePopup(); State.PurposePopup }
                featureData.hasPrePopup -> { showPrePopup(); State.PrePopup }
                else -> { showActualHtmlPopup(); State.HtmlPopup }
            }

            // Paired with removeScreen in onDestroy through the same screenKey.
            navigationManager.addEmptyScreen(screenKey)
        } else {
            // A reattach with no state means the first-attach setup never ran, so it fails fast.
            if (state == State.None) throw IllegalStateException()

            // Redraws without re-sending the purpose or pre-popup open events. HtmlPopup goes
            // through showActualHtmlPopup, which does log the open-popup event again. Dismissing
            // re-issues dismiss with CLOSE's unsuccessful flag, whatever status started the
            // dismissal.
            when (state) {
                State.Loading -> view?.showLoader()
                State.Resubscription -> view?.showResubscription()
                State.PurposePopup -> view?.showPurposePopup()
                State.PrePopup -> view?.showPrePopup()
                State.HtmlPopup -> showActualHtmlPopup()
                State.Processing -> view?.showProcessing()
                State.Dismissing -> view?.dismiss(FinishStatus.CLOSE.isSuccess())
                else -> {}
            }
        }
    }

    /**
     * Only the retry timers stop here; the paid-features subscription and the billing connection
     * stay until onDestroy.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription?.unsubscribe()
        retryLoadingResubscriptionSkuDetailsSubscription?.unsubscribe()
    }

    /**
     * Final teardown: the connection is released under the same toString key used in connect, and
     * the screen registered under screenKey is removed.
     */
    override fun onDestroy() {
        sub?.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription?.unsubscribe()
        retryLoadingResubscriptionSkuDetailsSubscription?.unsubscribe()
        billingManager.disconnect(this.toString())

        navigationManager.removeScreen(screenKey)
    }

    /**
     * Sends the payment and registration events and stores the option. One second later it moves
     * to the pre-popup if the feature has one, otherwise to the HTML popup.
     */
    override fun purposePopupOptionSelected(purposePopupOption: PurposePopupOption) {
        sendPaymentAnalytics("selected_purpose_option", mapOf(Pair("selected_option", purposePopupOption.id)))
        sendRegistrationAnalyticsIfNeeded("onboarding", "select_purpose", mapOf(Pair("action", "selected"), Pair("value", purposePopupOption.id)))
        sendSelectedPurposeOption(purposePopupOption)

        // interval combined with take(1) emits once after 1000 ms on the computation scheduler;
        // observeOn returns to the main thread for the view calls.
        Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    if (featureData.hasPrePopup) {
                        state = State.PrePopup
                        showPrePopup()
                    } else {
                        state = State.HtmlPopup
                        showActualHtmlPopup()
                    }
                }
    }

    override fun retryLoadTemplateClicked() {
        loadTemplate()
    }

    /**
     * Leaving the pre-popup always leads to the HTML popup, which closeClicked can step back from.
     */
    override fun prePayClicked() {
        sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium", mapOf(Pair("action", "buy_premium_start")))
        state = State.HtmlPopup
        showActualHtmlPopup()
    }

    /**
     * Launches the store flow and routes the result. OK sends the first returned purchase to the
     * server, or returns silently if there is none. Cancel and other failures close the popup only
     * in the Resubscription flow. ITEM_ALREADY_OWNED refreshes owned purchases and then restores
     * them.
     */
    private fun makePurchase(activity: Activity, skuDetails: SkuDetails) {
        // priceAmountMicros counts millionths of the currency unit; for example, 4990000 becomes
        // 4.99.
        BrirelorAnalytics.logStartPurchaseEvent(
            paidFeatureName = analyticsScenario,
            productId = skuDetails.sku,
            price = (skuDetails.priceAmountMicros / 1E6).toFloat(),
            currency = skuDetails.priceCurrencyCode
        )

        // The first owned subscription with a different sku is passed as the one being replaced.
        // For example, owning [A] while buying B passes A; it is null when nothing is owned or
        // every owned sku matches.
        val oldSku = boughtSubs.firstOrNull { it.sku != skuDetails.sku }
        billingManager.makeSubPurchase(activity, oldSku, skuDetails) { billingResult: BillingResult, purchases: List<Purchase>? ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    sendPaymentAnalytics("payment_successful", mapOf(Pair("product_code", skuDetails.sku)))
                    sendPurchaseToServer(purchases?.firstOrNull() ?: return@makeSubPurchase)
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    sendPaymentAnalytics("payment_canceled", mapOf(Pair("product_code", skuDetails.sku)))
                    if (state == State.Resubscription) {
                        dismissView(FinishStatus.CLOSE)
                    }
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    sendPaymentAnalytics("payment_already_own", mapOf(Pair("product_code", skuDetails.sku)))
                    updateSubs(this::restorePayments)
                }
                else -> {
                    sendPaymentAnalytics("payment_failed", mapOf(Pair("product_code", skuDetails.sku)))
                    if (state == State.Resubscription) {
                        dismissView(FinishStatus.CLOSE)
                    }
                }
            }

            // Runs after every response code, logging the raw JSON of the first returned purchase
            // if there is one.
            purchases?.firstOrNull()?.apply {
                Timber.tag("Maseratization").d("Purchase original json: $originalJson")
            }
        }
    }

    /**
     * Guards run in order: a perm-banned profile gets a toast, owned purchases under SUBSCRIBE
     * trigger a restore instead of a purchase, and only then is productId looked up in
     * skuDetailsList, which must contain it.
     */
    override fun payClicked(activity: Activity, productId: String) {
        if (profile.isPermBanned) {
            view?.showPermBanBillingErrorToast()
            return
        }

        if (hasUnhandledPurchases()) {
            restorePayments()
            return
        }

        val skuDetails = skuDetailsList.firstOrNull { it.sku == productId }!!

        // Stays false when templateData is null or lists no product with this store code.
        var isTrial = false
        templateData?.productList?.firstOrNull { it.storeProduct.code == productId }?.also {
            isTrial = it.isTrialAvailable
        }

        sendPaymentAnalytics(eventName = "payment_begin", attributes = mapOf(
                Pair("is_trial", isTrial.toString()),
                Pair("product_code", skuDetails.sku)
        ))

        makePurchase(activity, skuDetails)
    }

    /**
     * Owned purchases are refreshed first, so restorePayments sends the billing client's current
     * list.
     */
    override fun restoreClicked() {
        if (profile.isPermBanned) {
            view?.showPermBanBillingErrorToast()
            return
        }
        updateSubs(this::restorePayments)
    }

    /**
     * JSON entry point for the HTML page. Any Throwable during parsing or sending is caught and
     * only printed, so the page gets no error back.
     */
    override fun sendAnalytics(json: String) {
        try {
            val data: AnalyticsData = gson.fromJson(json, AnalyticsData::class.java)
            sendAnalytics(data.category, data.event, data.value, data.attributes)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same parsing as sendAnalytics, but the event passes through the registration gates, which
     * add no scenario or deep-link attributes.
     */
    override fun sendRegistrationAnalytics(json: String) {
        try {
            val data: AnalyticsData = gson.fromJson(json, AnalyticsData::class.java)
            sendRegistrationAnalyticsIfNeeded(data.category, data.event, data.value, data.attributes)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * From the HTML popup, close steps back to the pre-popup when the feature has one, so a second
     * close from there dismisses. The purpose popup, resubscription, processing and dismissing
     * states ignore close.
     */
    override fun closeClicked() {

        when (state) {
            State.None -> {}
            State.Loading -> dismissView(FinishStatus.CLOSE)
            State.PurposePopup -> {}
            State.PrePopup -> {
                sendPaymentAnalytics("close_pre_popup")
                dismissView(FinishStatus.CLOSE)
            }
            State.HtmlPopup -> {
                when {
                    featureData.hasPrePopup -> {
                        state = State.PrePopup
                        showPrePopup()
                    }
                    else -> dismissView(FinishStatus.CLOSE)
                }
            }
            State.Resubscription -> {}
            State.Processing -> {}
            State.Dismissing -> {}
        }
    }

    override fun errorDialogClickedOk() {
        dismissView(FinishStatus.CLOSE)
    }

    /**
     * Handled as a close, so with a pre-popup the user lands back on it rather than leaving.
     */
    override fun billingUnavailableDialogOkClicked() {
        closeClicked()
    }

    /**
     * Normally plays a 35 ms tick. Only one of nextInt(10000)'s outcomes selects the longer
     * pattern, so it plays on roughly one call in 10000, and the -1 repeat index plays it once.
     */
    override fun vibrate() {
        if (!vibrationEnabled) {
            return
        }

        val random = Random()
        if (random.nextInt(10000) == 51) {
            // rarely plays a long pattern instead of the short tick
            vibrator.vibrate(longArrayOf(
                    0, 500, 110, 500, 110, 450, 110,  200, 110, 170, 40, 450, 110, 200, 110, 170,
                    40, 500
            ), -1)
        } else {
            vibrator.vibrate(35)
        }
    }

    /**
     * State moves to Processing before the server call. Success dismisses with
     * SUBSCRIPTION_TRANSFERRED. Failure shows the error message, or a generic error when there is
     * none, and leaves state at Processing, where closeClicked does nothing.
     */
    override fun transferSubscription(payment: Payment) {
        state = State.Processing
        view?.showProcessing()

        Timber.tag("Maseratization").d("Trying to transfer subscription: $payment")

        // The payment is stored on the shared use case by init before executeBy runs, because
        // executeBy takes no payment itself.
        transferSubscriptionUseCase.init(payment)
        transferSubscriptionUseCase.executeBy (
                onNext = {
                    Timber.tag("Maseratization").d("Subscription transferred successfully: $payment")
                    dismissView(FinishStatus.SUBSCRIPTION_TRANSFERRED)
                },
                onError = {
                    Timber.tag("Maseratization").e(it, "Error when transferring subscription")
                    if (it.message != null) {
                        view?.showError(it.message!!)
                    } else {
                        view?.showProcessPaymentError()
                    }
                }
        )
    }

    /**
     * Declining the transfer closes the popup with an unsuccessful result.
     */
    override fun transferSubCancelClicked() {
        dismissView(FinishStatus.CLOSE)
    }

    /**
     * Only the sku and purchase token reach the server. Success dismisses with
     * SUBSCRIPTION_ACTIVE, which also sends the buy_premium success event; failure leaves state at
     * Processing.
     */
    private fun sendPurchaseToServer(purchase: Purchase) {
        state = State.Processing
        view?.showProcessing()

        val payment = Payment(purchase.sku, purchase.purchaseToken)

        Timber.tag("Maseratization").d("Sending Purchase to server: $payment")

        processPaymentUseCase.init(payment)
        processPaymentUseCase.executeBy(
                onNext = {
                    Timber.tag("Maseratization").d("Purchase processed successfully: $payment")
                    dismissView(FinishStatus.SUBSCRIPTION_ACTIVE)
                },
                onError = {
                    Timber.tag("Maseratization").e(it, "Error when sending purchase to server: ${it.message}")
                    if (it.message != null) {
                        view?.showError(it.message!!)
                    } else {
                        view?.showProcessPaymentError()
                    }
                }
        )
    }

    /**
     * Sends bought subscriptions to server.
     * If server returns that there is already active subscription,
     * prompts him to transfer subscription to current device.
     */
    fun restorePayments() {
        state = State.Processing
        view?.showProcessing()

        Timber.tag("Maseratization").d("Trying to restore subscriptions")

        // With no owned purchases, it shows the generic error without calling the server and stays
        // in Processing.
        val payments = ArrayList<Payment>(boughtSubs.size)
        boughtSubs.forEach { payments.add(Payment(it.sku, it.purchaseToken)) }
        if (payments.isEmpty()) {
            Timber.tag("Maseratization").d("Subscription list is empty")
            view?.showProcessPaymentError()
            return
        }

        Timber.tag("Maseratization").d("Sending subscriptions to server: $payments")
        restorePaymentsUseCase.init(payments)
        restorePaymentsUseCase.executeBy(
                onNext = {
                    Timber.tag("Maseratization").d("Subscriptions restored successfully")
                    dismissView(FinishStatus.SUBSCRIPTION_ACTIVE)
                },
                onError = {
                    Timber.tag("Maseratization").e(it, "Error when restoring subs: ${it.message}")

                    if (it is ApiErrorException && it.apiError?.error == "payment_already_have") {
                        // Only the payment_already_have error code offers a transfer, and only the
                        // first owned purchase is offered; owning [A, B] offers A.
                        view?.showSubTransferDialog(it.message ?: "", payments[0])
                    } else {
                        if (it.message != null) {
                            view?.showError(it.message!!)
                        } else {
                            view?.showProcessPaymentError()
                        }
                    }
                }
        )
    }

    /**
     * While state is Dismissing, repeated calls do nothing. Otherwise it shows the toast that
     * matches the status and sends the registration finish event. For the newbie onboarding
     * feature it also turns registration analytics off, then closes the view with the status's
     * success flag.
     */
    fun dismissView(finish: FinishStatus) {
        if (state != State.Dismissing) {
            state = State.Dismissing

            when (finish) {
                FinishStatus.SUBSCRIPTION_ACTIVE -> {
                    sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium", mapOf(Pair("action", "buy_premium_successfull")))
                    view?.showSubscriptionActiveToast()
                }
                FinishStatus.LIMIT_INCREASED -> {
                    view?.showLimitIncreasedToast()
                }
                FinishStatus.SUBSCRIPTION_TRANSFERRED -> {
                    view?.showSubTransferSuccessToast()
                }
                else -> {}
            }

            sendRegistrationAnalyticsIfNeeded("finish", "1")
            if (featureData is FeatureData.NewbieOnboarding) {
                appPreferences.setShouldSendRegistrationAnalytics(false)
            }
            view?.dismiss(finish.isSuccess())
        }
    }

    /**
     * Only CLOSE reports failure to view.dismiss; the other three are successful outcomes, each
     * with its own toast in dismissView.
     */
    enum class FinishStatus(private val isSuccess: Boolean) {
        SUBSCRIPTION_ACTIVE(true),
        SUBSCRIPTION_TRANSFERRED(true),
        LIMIT_INCREASED(true),
        CLOSE(false);

        fun isSuccess() = isSuccess
    }

    /**
     * Attributes merge in this order: scenario, then the caller's attributes, then the deep-link
     * params, with later keys overwriting earlier ones. For example, a caller's scenario=x
     * replaces analyticsScenario, and a deep-link scenario=y replaces both.
     */
    private fun sendAnalytics(category: String, action: String, value: String?, attributes: Map<String, String>?) {
        val allAttributes = mutableMapOf(Pair("scenario", analyticsScenario))
        attributes?.apply { allAttributes.putAll(this) }
        additionalAnalyticsParams?.apply { allAttributes.putAll(this) }
        sendAnalyticsUseCase.init(category, action, value, allAttributes)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Every payment event shares category product_payment and action payment_action; the event
     * name travels as the value.
     */
    private fun sendPaymentAnalytics(eventName: String?,
                                     attributes: Map<String, String>? = null) {
        sendAnalytics("product_payment", "payment_action", eventName, attributes)
    }

    /**
     * Sends only for the newbie onboarding feature. Once the preference is off, only the
     * select_purpose and buy_premium events still pass. Attributes are sent as given, without the
     * scenario or deep-link merge.
     */
    private fun sendRegistrationAnalyticsIfNeeded(category: String, action: String, eventName: String?,
                                 attributes: Map<String, String>? = null) {
        if (!appPreferences.shouldSendRegAnalytics()
            && !arrayOf("select_purpose", "buy_premium").contains(eventName)) return
        if (featureData !is FeatureData.NewbieOnboarding) return
        sendAnalyticsUseCase.init(category, action, eventName, attributes)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Shorthand that fixes the category to registration.
     */
    private fun sendRegistrationAnalyticsIfNeeded(action: String, eventName: String?,
                                 attributes: Map<String, String>? = null) {
        sendRegistrationAnalyticsIfNeeded("registration", action, eventName, attributes)
    }

    /**
     * Needs paidFeatures to be set. Unlike analyticsScenario, it also maps ExtendedFilter.
     */
    fun getPaidFeature(): SimpleSubPaidFeature = when (featureData) {
        is FeatureData.CarouselRevert -> paidFeatures.carouselRevert
        is FeatureData.CarouselSwipe -> paidFeatures.carouselSwipe
        is FeatureData.TalkRequest -> paidFeatures.talkRequest
        is FeatureData.Visitors -> paidFeatures.visitors
        is FeatureData.NewbieOnboarding -> paidFeatures.newbieOnboarding
        is FeatureData.HrachikLetter -> paidFeatures.founderLetter
        is FeatureData.ProfileBackground -> paidFeatures.customBackground
        is FeatureData.Poll -> paidFeatures.polls
        is FeatureData.LimitedOffer -> paidFeatures.limitedOffer
        is FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOffers
        is FeatureData.ProfileDecor -> paidFeatures.profileDecor
        is FeatureData.ExtendedFilter -> paidFeatures.extendedFeedFilter
        is FeatureData.SpecialOffer -> paidFeatures.specialOffer
    }

    /**
     * For each subscription product it requests the product's own id plus its discountId when
     * hasDiscount is true, otherwise its badgedId, skipping nulls. For example, id p1 with
     * discountId p1d and a discount gives [p1, p1d]. An empty reply retries after 500 ms while a
     * view is attached; a non-empty reply replaces skuDetailsList and redraws the products.
     */
    private fun loadSkuDetails() {
        val subsList = getPaidFeature().products.filter { it.subscriptionPeriod.isSubscription }
        val subsSkuList: MutableList<String> = ArrayList()
        subsList.forEach {
            subsSkuList.addAll(listOfNotNull(it.id, if (hasDiscount) it.discountId else it.badgedId))
        }

        val inappList = getPaidFeature().products.filter { !it.subscriptionPeriod.isSubscription }
        val inappSkuList: MutableList<String> = ArrayList()
        inappList.forEach {
            inappSkuList.addAll(listOfNotNull(it.id, if (hasDiscount) it.discountId else it.badgedId))
        }

        billingManager.getSubSkuDetailsList(subsSkuList) { subSkuDetails ->
            if (subSkuDetails.isEmpty()) {
                if (isAttached) retryLoadSkuDetails()
            } else {
                skuDetailsList.clear()
                skuDetailsList.addAll(subSkuDetails)
                showActualPopupView()
            }
        }
    }

    /**
     * When owned purchases exist under SUBSCRIBE, it shows the already-purchased error instead of
     * the products.
     */
    fun showActualPopupView() {
        templateData?.also {
            if (hasUnhandledPurchases()) {
                view?.showPopupAlreadyPurchasedError()
            } else {
                view?.initProducts(gson.toJson(it))
                view?.showPopupProducts()
            }
        }
    }

    /**
     * Cancels any pending retry before scheduling a single loadSkuDetails call 500 ms later on the
     * main thread.
     */
    fun retryLoadSkuDetails() {
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingSkuDetailsSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadSkuDetails()
                }
    }

    /**
     * updateSubs calls this again each time billing returns null while a view is attached, so the
     * wait repeats every 500 ms; postSuccess is handed on wrapped in RetrySubsSuccessAction.
     */
    fun retryLoadSubs(postSuccess: (() -> Unit)?) {
        retryLoadingPurchasesSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateSubs(RetrySubsSuccessAction(postSuccess))
                }
    }

    /**
     * Empty replies retry every 500 ms while attached. On success it shows the resubscription
     * screen and logs payment_begin with the active sub's trial flag, or false when unknown. It
     * then starts the purchase for the first returned SKU immediately, provided the view has an
     * activity.
     */
    fun loadResubscriptionSkuDetails(productId: String) {
        billingManager.getSubSkuDetails(productId) {
            if (it.isEmpty()) {
                if (isAttached) retryLoadResubscriptionSkuDetails(productId)
            } else {
                showResubscription()
                state = State.Resubscription

                sendPaymentAnalytics("payment_begin", mapOf(
                        Pair("is_trial", paidFeatures.activeSub?.isTrial?.toString() ?: "false"),
                        Pair("product_code", it.first().sku)
                ))

                view?.getActivity()?.let { activity -> makePurchase(activity, it.first()) }
            }
        }
    }

    private fun retryLoadResubscriptionSkuDetails(productId: String) {
        retryLoadingResubscriptionSkuDetailsSubscription?.unsubscribe()
        retryLoadingResubscriptionSkuDetailsSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadResubscriptionSkuDetails(productId)
                }
    }

    /**
     * Null emissions are ignored, so the previous value is kept. For carousel revert, carousel
     * swipe and talk request, an update that reports the feature ENABLED while the pre-popup is
     * showing closes the popup with LIMIT_INCREASED.
     */
    fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        if (paidFeatures != null) {
            this.paidFeatures = paidFeatures

            if ((featureData is FeatureData.CarouselRevert
                            || featureData is FeatureData.CarouselSwipe
                            || featureData is FeatureData.TalkRequest)
                    && getPaidFeature().status == PaidFeatureStatus.ENABLED
                    && state == State.PrePopup) {

                dismissView(FinishStatus.LIMIT_INCREASED)
            }
        }
    }

    /**
     * A null result means the query failed and is retried while attached. Any list, even an empty
     * one, replaces boughtSubs; postSuccess then runs inside the updateInapps callback, after
     * in-app purchases are refreshed.
     */
    private fun updateSubs(postSuccess: () -> Unit) {
        billingManager.updateSubscriptions {
            if (it == null) {
                if (isAttached) retryLoadSubs(postSuccess)
            } else {

                boughtSubs.clear()
                boughtSubs.addAll(it)

                billingManager.updateInapps { postSuccess() }
            }
        }
    }

    private fun setDiscountStartTime(promoId: String) {
        setDiscountStartTimeUseCase.init(promoId)
        setDiscountStartTimeUseCase.executeSilently()
    }

    /**
     * The stored value is Base64 decoded with flag 0 (Base64.DEFAULT), read as UTF-8 and parsed as
     * a JSON map of strings. On any failure the error is printed and the params stay null.
     */
    private fun initAdditionalAnalyticsParams() {
        val params = appPreferences.getDeepLinkAnalyticsParams() ?: return
        try {
            val paramsJson = String(Base64.decode(params, 0), Charsets.UTF_8)
            val map = gson.fromJson<Map<String, String>>(paramsJson, object : TypeToken<Map<String, String>>() {}.type)
            additionalAnalyticsParams = map
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun showLoader() {
        view?.showLoader()
    }

    private fun showResubscription() {
        view?.showResubscription()
    }

    private fun showPurposePopup() {
        view?.showPurposePopup()
        sendPaymentAnalytics("open_purpose_popup")
        sendRegistrationAnalyticsIfNeeded("onboarding", "select_purpose", mapOf(Pair("action", "showed")))
        navigationManager.removeSubscreen(screenKey, screenKey)
    }

    private fun showPrePopup() {
        view?.showPrePopup()
        sendPaymentAnalytics("open_pre_popup")
        sendRegistrationAnalyticsIfNeeded("onboarding", "buy_premium", mapOf(Pair("action", "showed")))
        navigationManager.removeSubscreen(screenKey, screenKey)
    }

    /**
     * While the template is Loading nothing appears here; loadTemplate calls this again when its
     * result arrives in the HtmlPopup state. Once Loaded, it shows the markup, passes the auth
     * token (which must be non-null), fills in the products, logs the open event and switches the
     * subscreen.
     */
    fun showActualHtmlPopup() {
        if (templateState == TemplateState.Error) {
            view?.showTemplateLoadError()
        } else if (templateState is TemplateState.Loaded) {
            val state = templateState as TemplateState.Loaded
            view?.showHtmlPopup(state.template)
            view?.setAuthToken(authTokenProvider.get()!!)
            showActualPopupView()

            BrirelorAnalytics.logOpenPayPopupEvent(
                paidFeatureName = analyticsScenario
            )

            // The subscreen name is "pos." followed by the popup type's stringName.
            navigationManager.changeSubscreen(screenKey, screenKey, "pos." + featureData.popupType.stringName, true)
        }

        if (billingUnavailable) {
            view?.showBillingUnavailableDialog()
        }
    }

    private fun sendSelectedPurposeOption(option: PurposePopupOption) {
        setPurposeOptionUseCase.init(option.id)
        setPurposeOptionUseCase.executeSilently()
    }

    /**
     * Resets to Loading and requests the template using the paid features' template value, which
     * must be non-null, and the popup type. A null result closes the popup. A success or error is
     * shown at once only if the HTML popup is current; otherwise it waits for showActualHtmlPopup.
     */
    private fun loadTemplate() {
        templateState = TemplateState.Loading

        val paidFeatureStatus = paidFeatures.template!!
        getHtmlTemplateUseCase.init(paidFeatureStatus, featureData.popupType.stringName)
        getHtmlTemplateUseCase.executeBy(
                onNext = {
                    if (it == null) {
                        dismissView(FinishStatus.CLOSE)
                    } else {
                        templateState = TemplateState.Loaded(it)

                        if (state == State.HtmlPopup) {
                            showActualHtmlPopup()
                        }
                    }
                },
                onError = {
                    templateState = TemplateState.Error

                    if (state == State.HtmlPopup) {
                        showActualHtmlPopup()
                    }
                }
        )
    }

    /**
     * True only in the SUBSCRIBE flow with at least one owned subscription.
     */
    fun hasUnhandledPurchases(): Boolean {
        return boughtSubs.isNotEmpty() && subscriptionAction == SubscriptionAction.SUBSCRIBE
    }
}
