/*
 * Runs an in-app purchase popup for one paid feature. On first attach it loads the local profile
 * and A/B flags, subscribes to paid features and connects billing. It then fetches unconsumed
 * purchases and, after that succeeds, the store's SKU details, which it merges with the configured
 * products into the list the view shows. Pay either launches a billing flow or resends an already
 * owned purchase; a purchase is consumed only after the server accepts it. The `state` field
 * records the stage of the flow so a reattached view resumes where it left off.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import android.app.Activity
import android.os.Vibrator
import android.util.Base64
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.SimpleInappPaidFeature
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.IInappPayPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.InappError
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.TestCase
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.pay.InappPayPopupPresenter.State.*
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.util.Random
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * `minCoinsInPack` is the item-count threshold used when picking the default product.
 * `analyticsScenario` falls back to a name derived from `featureData` when it is null.
 */
class InappPayPopupPresenter(
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val billingManager: IBillingManager,
        private val navigationManager: INavigationManager,
        private val vibrator: Vibrator,
        private val appPreferences: AppPreferences,
        private val gson: Gson,
        private val processPaymentUseCase: ProcessPaymentUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val minCoinsInPack: Int,
        private val featureData: FeatureData,
        analyticsScenario: String?
) : MvpPresenter<InappPayPopupContract.IInappPayPopupView>(), IInappPayPopupPresenter {

    /**
     * Set only through `onNewPaidFeatures`. The view init right after subscribing reads it, so the
     * subscription must deliver a non-null value during `subscribe`; otherwise the lateinit access
     * throws.
     */
    private lateinit var paidFeatures: PaidFeatures
    /**
     * Set either to the default pick in `updateProductList` or by `productSelected`.
     * `makePurchase` and `setProducts` read it.
     */
    private lateinit var selectedProduct: FullInappDetails
    /**
     * Stays null until complete SKU details arrive. Once built it is never rebuilt, because
     * `updateProductList` keeps any non-null value.
     */
    private var products: List<FullInappDetails>? = null
    /**
     * Filled by the local profile use case and checked for a permanent ban in `payClicked`.
     */
    private lateinit var profile: Profile
    private var state = NONE
    /**
     * `REQUEST_FAILED` and `RESPONSE_FAILED` make `sendPurchaseToServer` behave as if the server
     * call failed.
     */
    private var testCase = TestCase.USUAL
    private var firstStart = true
    /**
     * Sticky: it is set by the billing connect failure callback and never cleared.
     */
    private var billingUnavailable = false
    private val analyticsScenario: String
    /**
     * A random 12-character key used to register this screen with navigation on first attach and
     * to remove it in `onDestroy`.
     */
    private val screenKey: String = StringGenerator(12).nextString()
    /**
     * Holds owned, unconsumed purchases, excluding lifetime subscription IDs. When it is
     * non-empty, pay resends the first entry instead of starting a new purchase, and `getSubError`
     * reports its state.
     */
    private val boughtInapps = mutableListOf<Purchase>()
    /**
     * Assigned only when the store returned as many entries as there are configured products.
     */
    private var skuDetailsList: List<SkuDetails>? = null
    /**
     * Decoded from the deep link preference and merged into every payment analytics event.
     */
    private var additionalAnalyticsParams: Map<String, String>? = null
    private var paidFeaturesSubscription: Subscription? = null
    private var retryLoadingSkuDetailsSubscription: Subscription? = null
    private var retryLoadingPurchasesSubscription: Subscription? = null

    private var vibrationEnabled = false
    private var isBadgedProducts = false

    /**
     * Picks the `PaidFeatures` entry matching the `featureData` subtype. It needs `paidFeatures`
     * to be initialized.
     */
    private fun getPaidFeature(): SimpleInappPaidFeature = when (featureData) {
        is FeatureData.Gifts -> paidFeatures.personalGifts
        is FeatureData.Rockets -> paidFeatures.rockets
        is FeatureData.VisitorCoins -> paidFeatures.visitorsCoins
        is FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOnetimeOffers
        is FeatureData.MiniGames -> paidFeatures.minigames
    }

    init {
        // An explicit scenario wins. `DeeplinkOffer` reports as "gifts", the same as `Gifts`.
        this.analyticsScenario = analyticsScenario
                ?: (when (featureData) {
                    is FeatureData.Gifts -> "gifts"
                    is FeatureData.Rockets -> "rockets"
                    is FeatureData.VisitorCoins -> "visitors_coins"
                    is FeatureData.DeeplinkOffer -> "gifts"
                    is FeatureData.MiniGames -> "minigames"
                })
    }

    /**
     * Setup runs only on the first attach. Later attaches just rebind the view and replay the
     * current products and `state`.
     */
    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "gift_payment_popup")

            getLocalProfileUseCase.executeBy {
                // Throws if the local profile callback delivers null.
                profile = it!!
            }
            getLocalTakeoffStatusUseCase.executeBy { takeoffStatus ->
                takeoffStatus ?: return@executeBy
                vibrationEnabled = takeoffStatus.containsAbGroup(AbTestGroup.VIBRATE_ON_PURCHASE)
                isBadgedProducts = takeoffStatus.containsAbGroup(AbTestGroup.NO_BUTTON_TOPUP)
            }
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(::onNewPaidFeatures)
            initAdditionalAnalyticsParams()

            view?.init(paidFeatures, featureData, isBadgedProducts)

            // `this.toString()` is the client key, and the same key is passed to `disconnect` in
            // `onDestroy`. The dialog is shown here only if the popup is already visible;
            // otherwise `showPopup` shows it later because the flag is sticky.
            billingManager.connect(this.toString()) {
                billingUnavailable = true
                if (state == POPUP) {
                    view?.showBillingUnavailableDialog()
                }
            }
            // Purchases load first so that `boughtInapps`, and therefore `getSubError`, are ready
            // by the time SKU details complete the product list.
            updatePurchases { loadSkuDetails() }
            sendPaymentAnalytics("open_popup")
        } else {
            view?.init(paidFeatures, featureData, isBadgedProducts)
            updateProductList()
            products?.let {
                view?.setProducts(it, selectedProduct, getSubError())
            }
        }

        // `NONE` occurs only on the first attach and moves to `POPUP`. `PROCESSING` only shows the
        // loader while the server request keeps running. `DISMISSING` repeats the dismissal on the
        // new view.
        when (state) {
            NONE -> {
                showPopup()
                state = POPUP
            }
            POPUP -> showPopup()
            PROCESSING -> view?.showLoader()
            DISMISSING -> dismissView(false)
        }

        view?.initTestCase(testCase)
    }

    /**
     * Pending retries are cancelled here; they are also skipped while detached because of the
     * `isAttached` checks. The paid features subscription and billing connection stay alive until
     * `onDestroy`.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription?.unsubscribe()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingPurchasesSubscription?.unsubscribe()
        billingManager.disconnect(this.toString())
        navigationManager.removeScreen(screenKey)
    }

    override fun productSelected(product: FullInappDetails) {
        this.selectedProduct = product
    }

    /**
     * A permanent ban stops here before any billing call. If unconsumed purchases exist, the first
     * one is sent as a restore rather than buying again.
     */
    override fun payClicked(activity: Activity) {
        if (profile.isPermBanned) {
            view?.showPermBanBillingErrorToast()
            return
        }

        if (boughtInapps.isEmpty())
            makePurchase(activity)
        else
            sendPurchaseToServer(boughtInapps.first(), isRestoringPurchase = true)
    }

    override fun closeClicked() {
        // Clicks are ignored outside `POPUP`, so the popup cannot be closed while a purchase is
        // processing. The error tag prefers `billing_unavailable` over `empty_products_list`.
        when (state) {
            POPUP -> {
                val error = when {
                    billingUnavailable -> "billing_unavailable"
                    products.isNullOrEmpty() -> "empty_products_list"
                    else -> null
                }
                sendPaymentAnalytics("close_popup", error?.let { mapOf("error" to it) })
                dismissView(false)
            }
            else -> {
            } // do nothing
        }
    }

    private fun updateProductList() {
        // Each configured product is paired with the SKU detail whose sku equals its id. `first`
        // throws if an id is missing from the list, since `loadSkuDetails` checks only counts.
        products = products ?: skuDetailsList?.let { skuDetails ->
            getPaidFeature().products.map { product ->
                FullInappDetails(product, skuDetails.first { it.sku == product.id })
            }.also { products ->
                // the displayed order stays as given; the sorted copy is only used to pick the default product
                val sortedProducts = products.sortedBy { it.inappProduct.itemCount }
                // Tries the preferred id with at least `minCoinsInPack` items, then the preferred
                // id alone, then the first product in display order. For example, with counts 50,
                // 100, 200, the preferred id on the 50-pack and a minimum of 100, the first search
                // fails and the second picks the 50-pack.
                selectedProduct = sortedProducts.firstOrNull {
                    it.inappProduct.id == getPaidFeature().selectedProduct &&
                            it.inappProduct.itemCount >= minCoinsInPack
                } ?: sortedProducts.firstOrNull {
                    it.inappProduct.id == getPaidFeature().selectedProduct
                } ?: products.first()
            }
        }
        products?.let {
            view?.setProducts(it, selectedProduct, getSubError())
        }
    }

    /**
     * Requires `selectedProduct` to be set, which happens only once the product list exists.
     */
    private fun makePurchase(activity: Activity) {
        val skuDetails = selectedProduct.skuDetails
        sendPaymentAnalytics("payment_begin", mapOf("product_code" to selectedProduct.inappProduct.id))
        // `priceAmountMicros` is in millionths of the currency unit, so 2990000 becomes 2.99.
        BrirelorAnalytics.logStartPurchaseEvent(analyticsScenario, selectedProduct.skuDetails.sku,
                (skuDetails.priceAmountMicros / 1E6).toFloat(), selectedProduct.skuDetails.priceCurrencyCode)
        billingManager.makeInappPurchase(activity, skuDetails) { result, purchases ->
            when (result.responseCode) {
                BillingResponseCode.OK -> {
                    sendPaymentAnalytics("payment_successful", mapOf("product_code" to selectedProduct.inappProduct.id))
                    // Only the first returned purchase is sent to the server.
                    purchases?.firstOrNull()?.let { sendPurchaseToServer(it) }
                }
                BillingResponseCode.USER_CANCELED -> {
                    sendPaymentAnalytics("payment_canceled", mapOf("product_code" to selectedProduct.inappProduct.id))
                }
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    sendPaymentAnalytics("payment_already_own", mapOf("product_code" to selectedProduct.inappProduct.id))
                    // Refreshing purchases puts the owned item into `boughtInapps`, so the next
                    // pay click restores it instead of buying.
                    state = POPUP
                    showPopup()
                    updatePurchases()
                }
                else -> {
                    sendPaymentAnalytics("payment_failed", mapOf("product_code" to selectedProduct.inappProduct.id))
                }
            }
            purchases?.firstOrNull()?.let {
                Timber.tag("Maseratization").d("Purchase original json: ${it.originalJson}")
            }
        }
    }

    private fun sendPurchaseToServer(purchase: Purchase, isRestoringPurchase: Boolean = false) {
        // `PROCESSING` makes `closeClicked` ignore clicks and makes a reattached view show the
        // loader.
        state = PROCESSING
        view?.showLoader()
        val payment = Payment(purchase.sku, purchase.purchaseToken)

        Timber.tag("Maseratization").d("Sending Purchase to server: $payment")

        // Simulates a request failure: the server is never called, and after one 1-second tick on
        // the main thread the popup comes back.
        if (testCase == TestCase.REQUEST_FAILED) {
            Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation()).take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        state = POPUP
                        showPopup()
                        updatePurchases()
                    }
            return
        }

        // The use case is initialized with this payment just before executing, so the call order
        // matters.
        processPaymentUseCase.init(payment)
        processPaymentUseCase.executeBy(
                { _ ->
                    if (testCase == TestCase.RESPONSE_FAILED) {
                        state = POPUP
                        showPopup()
                        updatePurchases()
                        return@executeBy
                    }

                    Timber.tag("Maseratization").d("Purchase sent to server successfully: $payment")

                    // The purchase is consumed only after the server accepts it. If consuming
                    // fails, the purchase stays unconsumed, reappears in `boughtInapps` after the
                    // refresh, and the next pay click resends it.
                    billingManager.consumePurchase(purchase) { billingResult ->
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            if (isRestoringPurchase) {
                                view?.showRestoreSuccessToast()
                            } else {
                                view?.showPurchaseSuccessToast()
                            }
                            dismissView(true)
                        } else {
                            state = POPUP
                            showPopup()
                            updatePurchases()
                        }
                    }
                }, {
            if (testCase == TestCase.RESPONSE_FAILED) {
                state = POPUP
                showPopup()
                updatePurchases()
                return@executeBy
            }

            Timber.tag("Maseratization").e(it, "Error when sending purchase to server")
            // For these two server errors the purchase is consumed whatever the consume result is,
            // then the popup returns. Any other error leaves it unconsumed so it can be restored
            // later.
            if ((it as? ApiErrorException)?.apiError?.error in arrayOf("payment_already_done", "payment_not_found")) {
                billingManager.consumePurchase(purchase) { _ ->
                    state = POPUP
                    showPopup()
                    updatePurchases()
                }
            } else {
                state = POPUP
                showPopup()
                updatePurchases()
            }
        })
    }

    /**
     * Setting `DISMISSING` first means a view that attaches afterwards is dismissed again.
     */
    fun dismissView(success: Boolean) {
        state = DISMISSING
        view?.dismiss(success)
    }

    /**
     * Parameters are merged in this order: scenario, gift id, per-call data, then deep link
     * parameters. Later keys overwrite earlier ones, so a deep link "scenario" key replaces the
     * computed scenario.
     */
    private fun sendPaymentAnalytics(paymentAction: String, data: Map<String, String>? = null) {
        val analyticsParams = mutableMapOf<String, String>()

        analyticsParams["scenario"] = analyticsScenario

        if (featureData is FeatureData.Gifts && featureData.giftId != null) {
            analyticsParams["gift_id"] = featureData.giftId
        }

        data?.let { analyticsParams.putAll(data) }
        additionalAnalyticsParams?.let { analyticsParams.putAll(it) }

        // The shared use case is re-initialized on every event before executing.
        sendAnalyticsUseCase.init("product_payment", "payment_action", paymentAction, analyticsParams)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun loadSkuDetails() {
        val productsIds = getPaidFeature().products.map { it.id }

        billingManager.getInappSkuDetailsList(productsIds) {
            // Products are compared by count only. Any shortfall retries after 500 ms, but only
            // while a view is attached.
            if (it.count() == getPaidFeature().products.count()) {
                skuDetailsList = it
                updateProductList()
            } else if (isAttached) {
                retryLoadSkuDetails()
            }
        }
    }

    private fun updatePurchases(callback: (() -> Unit)? = null) {
        // A null list means the fetch failed. The retry carries the same callback, so
        // `loadSkuDetails` waits until purchases load successfully.
        billingManager.updateInapps { purchases ->
            if (purchases == null) {
                if (isAttached) {
                    retryLoadPurchases(callback)
                }
            } else {
                boughtInapps.clear()
                // Lifetime subscription products are excluded, so they never trigger the restore
                // path or a sub error.
                boughtInapps.addAll(purchases.filter { it.sku !in paidFeatures.lifetimeSubscriptionProductIds })
                updateProductList()
                callback?.invoke()
            }
        }
    }

    /**
     * A null emission is ignored and the previous features are kept.
     */
    fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        paidFeatures ?: return
        this.paidFeatures = paidFeatures
    }

    override fun testCaseChanged(testCase: TestCase) {
        this.testCase = testCase
    }

    override fun payPopupShown() {
        if (!vibrationEnabled)
            return

        // `nextInt(10000)` yields 0 to 9999, so hitting 51 is a 1 in 10000 chance. The pattern's
        // repeat index of -1 plays it once; every other time a 35 ms pulse plays.
        if (Random().nextInt(10000) == 51) { // 0.01% chance per shown popup
            vibrator.vibrate(longArrayOf(0, 500, 110, 500, 110, 450, 110, 200,
                    110, 170, 40, 450, 110, 200, 110, 170, 40, 500), -1)
        } else {
            vibrator.vibrate(35)
        }
    }

    override fun billingUnavailableDialogOkClicked() {
        // The analytics event is sent only if billing really failed; the dismissal happens either
        // way.
        if (billingUnavailable) {
            sendPaymentAnalytics("close_popup", mapOf("error" to "billing_unavailable"))
        }
        dismissView(false)
    }

    private fun retryLoadSkuDetails() {
        // Cancelling any previous retry keeps at most one pending. `interval` with `take(1)` emits
        // once, after 500 ms, delivered on the main thread.
        retryLoadingSkuDetailsSubscription?.unsubscribe()

        retryLoadingSkuDetailsSubscription =
                Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { loadSkuDetails() }
    }

    private fun retryLoadPurchases(callback: (() -> Unit)?) {
        retryLoadingPurchasesSubscription?.unsubscribe()

        retryLoadingPurchasesSubscription =
                Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .take(1)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { updatePurchases(callback) }
    }

    /**
     * Logs an open event on every call, including reattaches and returns after failures.
     */
    fun showPopup() {
        view?.showPopup()
        BrirelorAnalytics.logOpenPayPopupEvent(analyticsScenario)
        if (billingUnavailable)
            view?.showBillingUnavailableDialog()
    }

    private fun initAdditionalAnalyticsParams() {
        // The preference holds Base64-encoded UTF-8 JSON of a string map. Any decode or parse
        // failure leaves `additionalAnalyticsParams` null.
        val analyticsParamsJson = appPreferences.deepLinkAnalyticsParams ?: return
        try {
            val base64Bytes = Base64.decode(analyticsParamsJson, Base64.DEFAULT)
            val serializedContext = String(base64Bytes, Charsets.UTF_8)
            additionalAnalyticsParams = gson.fromJson(serializedContext, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first unconsumed purchase is inspected, and `UNSPECIFIED_STATE` is reported the
     * same way as `PURCHASED`.
     */
    private fun getSubError(): InappError? {
        if (boughtInapps.isEmpty()) return null

        return when (boughtInapps.firstOrNull()?.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> InappError.ALREADY_PURCHASED
            Purchase.PurchaseState.PENDING -> InappError.PENDING_TRANSACTION
            Purchase.PurchaseState.UNSPECIFIED_STATE -> InappError.ALREADY_PURCHASED
            else -> null
        }
    }

    /**
     * `NONE` occurs before the first attach, `POPUP` while choosing, `PROCESSING` while the server
     * handles a purchase, and `DISMISSING` once closing has started.
     */
    enum class State {
        NONE, POPUP, PROCESSING, DISMISSING
    }

}
