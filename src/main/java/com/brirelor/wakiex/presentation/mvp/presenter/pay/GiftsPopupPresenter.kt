/*
 * Sells packs of gifts through in-app billing in a popup. It joins the paid-features catalogue
 * with billing SKU details and the owned purchases to build the product list, and the view picks
 * one pack from that list. A purchase goes to the billing manager, and its result is sent to the
 * server through the payment use case. On success the purchase is consumed and the popup
 * dismissed; on failure the popup comes back and the purchases are reloaded. The state field
 * records the current step so that a re-attached view shows the same step, and a test case value
 * can simulate failed requests or responses.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.GiftProduct
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.IGiftsPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.IGiftsPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.GiftsPopupContract.TestCase
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * minGiftsInPack is the smallest item count a pack needs to become the default choice; giftId is
 * only reported with the open_popup analytics event.
 */
class GiftsPopupPresenter(
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val billingManager: IBillingManager,
        private val navigationManager: INavigationManager,

        private val processPaymentUseCase: ProcessPaymentUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,

        private val minGiftsInPack: Int,
        private val giftId: String
) : MvpPresenter<IGiftsPopupView>(), IGiftsPopupPresenter {

    /**
     * POPUP shows the product choice, PROCESSING shows the loader during the server call, and
     * DISMISSING closes the view; onViewAttached replays whichever is current.
     */
    enum class State {
        POPUP, PROCESSING, DISMISSING
    }

    /**
     * Set only from non-null emissions of observePaidFeatures; loadSkuDetails, updateProductList
     * and closeClicked all read it.
     */
    private lateinit var paidFeatures: PaidFeatures
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Both lists stay null until their billing callbacks arrive, and updateProductList does
     * nothing until both are set.
     */
    private var skuDetailsList: List<SkuDetails>? = null
    private var purchaseList: List<Purchase>? = null
    /**
     * Stays null until the product list is first built, and closeClicked uses that to decide
     * whether selectedProduct can be read yet.
     */
    private var giftProducts: List<GiftProduct>? = null
    /**
     * Written by productClicked and by every updateProductList run; payClicked and makePurchase
     * read it.
     */
    private lateinit var selectedProduct: GiftProduct

    /**
     * Pending one-shot retry of loadSkuDetails, cancelled on detach and on destroy.
     */
    private var retryLoadingSkuDetailsSubscription: Subscription? = null
    /**
     * Separates the first attach, which does the one-time setup, from later re-attaches, which
     * only redraw from cached data.
     */
    private var firstStart = true

    var state = State.POPUP
    /**
     * Key under which the popup is registered with the navigation manager, removed again in
     * onDestroy.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Set from the view through testCaseChanged; REQUEST_FAILED and RESPONSE_FAILED change the
     * path taken in sendPurchaseToServer.
     */
    var testCase = TestCase.USUAL

    private val scenarioName = "gifts"

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            navigationManager.addScreen(screenKey, screenKey, "gift_payment_popup")
            // Keeps paidFeatures current for the presenter's whole life; the subscription is
            // released only in onDestroy.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe { onNewPaidFeatures(it) }
            // The connection is keyed by this presenter's toString, the same key that disconnect
            // uses in onDestroy.
            billingManager.connect(this.toString()) { view?.showBillingUnavailableDialog() }
            loadSkuDetails()
            loadPurchases()
            sendPaymentAnalytics("open_popup", mapOf("scenario" to scenarioName, "gift_id" to giftId))
        } else {
            // A re-attached view has no products yet, so the list is rebuilt from the cached
            // details and purchases and sent again.
            updateProductList()
            giftProducts?.let { giftProducts -> view?.productsChanged(giftProducts, selectedProduct) }
        }

        view?.initTestCase(testCase)

        when (state) {
            State.POPUP -> view?.showPopup()
            State.PROCESSING -> view?.showLoader()
            // A view attached while dismissing is closed again at once, without animation.
            State.DISMISSING -> dismissView(false)
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Only the retry timer stops here; the paid-features subscription and the billing
        // connection stay until onDestroy.
        retryLoadingSkuDetailsSubscription?.unsubscribe()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        billingManager.disconnect(this.toString())
        navigationManager.removeScreen(screenKey)
    }

    override fun productClicked(product: GiftProduct) {
        selectedProduct = product
    }

    override fun payClicked(activity: Activity) {
        // A pack that is already owned but not yet consumed is not bought again; its purchase is
        // sent to the server as a restore.
        val purchase = purchaseList?.firstOrNull { it.sku == selectedProduct.productId }
        if (purchase == null) {
            makePurchase(activity)
        } else {
            sendPurchaseToServer(purchase, isRestoring = true)
        }
    }

    override fun closeClicked() {
        // Closing is handled only in POPUP; clicks during PROCESSING or DISMISSING are ignored.
        when (state) {
            State.POPUP -> {
                // Before the product list is built, selectedProduct is not set yet, so the
                // catalogue's default product id is reported instead.
                val productId = if (giftProducts == null) {
                    paidFeatures.personalGifts.selectedProduct
                } else {
                    selectedProduct.productId
                }
                sendPaymentAnalytics("close_popup", mapOf("scenario" to scenarioName, "product_code" to productId))
                dismissView(false)
            }
            else -> return
        }
    }

    private fun makePurchase(activity: Activity) {
        sendPaymentAnalytics("payment_begin", mapOf("scenario" to scenarioName, "product_code" to selectedProduct.productId))
        val skuDetails = selectedProduct.skuDetails
        // The callback receives the billing result and the returned purchases; only the first
        // purchase is used.
        billingManager.makeInappPurchase(activity, skuDetails) { result, purchaseList ->
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    sendPaymentAnalytics("payment_successful", mapOf("scenario" to scenarioName, "product_code" to selectedProduct.productId))
                    // An OK result without any purchase sends only the analytics event and leaves
                    // the state unchanged.
                    purchaseList?.firstOrNull()?.let { purchase ->
                        sendPurchaseToServer(purchase, false)
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    sendPaymentAnalytics("payment_canceled", mapOf("scenario" to scenarioName, "product_code" to selectedProduct.productId))
                }
                // The purchases are reloaded, so the next payClicked finds the owned SKU and takes
                // the restore path.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    sendPaymentAnalytics("payment_already_own", mapOf("scenario" to scenarioName, "product_code" to selectedProduct.productId))
                    state = State.POPUP
                    view?.showPopup()
                    loadPurchases()
                }
                else -> {
                    sendPaymentAnalytics("payment_failed", mapOf("scenario" to scenarioName, "product_code" to selectedProduct.productId))
                }
            }
            purchaseList?.firstOrNull()?.let { purchase ->
                Timber.tag("Maseratization").d("Purchase original json: ${purchase.originalJson}")
            }
        }
    }

    /**
     * PROCESSING is set first so that a view attaching during the request shows the loader.
     */
    private fun sendPurchaseToServer(purchase: Purchase, isRestoring: Boolean) {
        state = State.PROCESSING
        view?.showLoader()

        val payment = Payment(purchase.sku, purchase.purchaseToken)
        Timber.tag("Maseratization").d("Sending Purchase to server: $payment")

        // REQUEST_FAILED skips the server call: one tick, one second later on the main thread,
        // returns to the popup as a failed request would.
        if (testCase == TestCase.REQUEST_FAILED) {
            Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        state = State.POPUP
                        view?.showPopup()
                        loadPurchases()
                    }
        } else {
            // init must run before executeBy, because the use case takes the payment from init.
            processPaymentUseCase.init(payment)
            processPaymentUseCase.executeBy(onNext = {
                if (testCase == TestCase.RESPONSE_FAILED) {
                    state = State.POPUP
                    view?.showPopup()
                    loadPurchases()
                } else {
                    Timber.tag("Maseratization").d("Purchase sent to server successfully: $payment")
                    // The purchase is consumed only after the server accepts it. If consuming
                    // fails, the popup returns and purchases reload, so a second pay click resends
                    // it as a restore.
                    billingManager.consumePurchase(purchase) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // isRestoring picks between the restore toast and the purchase toast.
                            if (isRestoring) {
                                view?.showRestoreSuccessToast()
                            } else {
                                view?.showPurchaseSuccessToast()
                            }
                            dismissView(true)
                        } else {
                            state = State.POPUP
                            view?.showPopup()
                            loadPurchases()
                        }
                    }
                }
            }, onError = {
                if (testCase == TestCase.RESPONSE_FAILED) {
                    state = State.POPUP
                    view?.showPopup()
                    loadPurchases()
                } else {
                    Timber.tag("Maseratization").e(it, "Error when sending purchase to server")
                    // For PURCHASE_ALREADY_DONE or PAYMENT_NOT_FOUND the purchase is consumed
                    // before the popup returns, whatever the consume result. Any other throwable,
                    // including one that is not an ApiErrorException and so gives a null apiError,
                    // only returns to the popup.
                    val apiErrorList = listOf(ApiError.PURCHASE_ALREADY_DONE, ApiError.PAYMENT_NOT_FOUND)
                    val apiError = (it as? ApiErrorException)?.apiError?.error

                    if (apiError in apiErrorList) {
                        billingManager.consumePurchase(purchase) { _ ->
                            state = State.POPUP
                            view?.showPopup()
                            loadPurchases()
                        }
                    } else {
                        state = State.POPUP
                        view?.showPopup()
                        loadPurchases()
                    }
                }
            })
        }
    }

    /**
     * DISMISSING is set before the view is told to close, so a later attach closes it again.
     */
    internal fun dismissView(animated: Boolean) {
        state = State.DISMISSING
        view?.dismiss(animated)
    }

    /**
     * Every event shares one category and one event type; only the action string and the params
     * differ.
     */
    private fun sendPaymentAnalytics(action: String, params: Map<String, String>) {
        sendAnalyticsUseCase.init(AnalyticsCategory.PRODUCT_PAYMENT, AnalyticsEvent.PAYMENT_ACTION, action, params)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * A result is accepted only when it holds one detail per catalogue product; otherwise the load
     * is retried while a view is attached. With 3 catalogue products and 2 details returned, a
     * retry is scheduled.
     */
    private fun loadSkuDetails() {
        val products = paidFeatures.personalGifts.products.map { it.id }
        billingManager.getInappSkuDetailsList(products) { detailsList ->
            if (detailsList.size != paidFeatures.personalGifts.products.size) {
                if (isAttached) retryLoadSkuDetails()
            } else {
                skuDetailsList = detailsList
                updateProductList()
            }
        }
    }

    /**
     * updateProductList also runs after every reload, so the default selection is recomputed each
     * time.
     */
    internal fun loadPurchases() {
        billingManager.updateInapps { purchases ->
            purchaseList = purchases
            updateProductList()
        }
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are ignored, so the previous catalogue is kept.
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures
    }

    override fun testCaseChanged(testCase: TestCase) {
        this.testCase = testCase
    }

    override fun billingUnavailableDialogOkClicked() {
        dismissView(false)
    }

    /**
     * Returns quietly until both the purchases and the SKU details are known.
     */
    private fun updateProductList() {
        val purchaseList = this.purchaseList ?: return
        val skuDetailsList = this.skuDetailsList ?: return

        // The highest per-item price in micros, passed to every GiftProduct as a common reference.
        // Packs of 1 at 1,000,000 and 5 at 4,000,000 give 1,000,000 and 800,000 per item, so the
        // maximum is 1,000,000. The Long division truncates.
        val maxPricePerOne = skuDetailsList
                .map {
                    val priceAmountMicros = it.priceAmountMicros
                    val product = paidFeatures.personalGifts.products.first { product -> it.sku == product.id }
                    val perOneMicros = priceAmountMicros / product.itemCount
                    perOneMicros
                }.max()!!

        val products = paidFeatures.personalGifts.products
                .map { product ->
                    val skuDetails = skuDetailsList.first { product.id == it.sku }
                    // A pack counts as purchased when any loaded purchase has its SKU.
                    val isPurchased = purchaseList.firstOrNull { it.sku == skuDetails.sku } != null
                    GiftProduct(skuDetails, isPurchased, product.itemCount.toLong(), maxPricePerOne)
                }
        this.giftProducts = products

        // Prefer the default pack that is large enough, then any large enough pack, then the first one
        val defaultProduct = paidFeatures.personalGifts.products.firstOrNull { it.id == paidFeatures.personalGifts.selectedProduct && it.itemCount >= minGiftsInPack }
                ?: paidFeatures.personalGifts.products.firstOrNull { it.itemCount >= minGiftsInPack }
                ?: paidFeatures.personalGifts.products.first()

        // With minGiftsInPack 5, a default pack of 3 and packs of 1, 3 and 10, the first two tests
        // fail on the default and pick the 10-pack. The choice overwrites any earlier
        // productClicked selection whenever the list is rebuilt.
        val productId = defaultProduct.id
        val product = products.first { it.productId == productId }
        this.selectedProduct = product
        view?.productsChanged(products, selectedProduct)
    }

    /**
     * Any pending retry is cancelled first, so at most one delayed reload runs; it fires once,
     * after 500 ms, on the main thread.
     */
    private fun retryLoadSkuDetails() {
        retryLoadingSkuDetailsSubscription?.unsubscribe()
        retryLoadingSkuDetailsSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadSkuDetails()
                }
    }
}
