/*
 * Drives a purchase popup for a single product code: it finds the product, checks existing
 * purchases, launches the store flow and reports the purchase to the server. On first start it
 * subscribes to paid features, loads the profile, connects billing and queries the product, trying
 * it as a subscription first and then as an in-app product. startPurchase checks for a ban and for
 * an existing purchase before it launches billing. The billing callback then sends the purchase to
 * the server, which may lead to consuming it, restoring or transferring. The state field decides
 * which loader onStart shows and how a close request is handled. dismissWithResult always sets
 * DISMISSING and fades the activity out.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import java.util.Objects
import java.util.concurrent.TimeUnit
import rx.Subscription
import timber.log.Timber
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

/**
 * productCode is the only SKU queried, and scenario is attached to every payment analytics event
 * and to the start-purchase event.
 */
class DirectPayPopupPresenter(
        val getLocalProfileUseCase: GetLocalProfileUseCase,
        val processPaymentUseCase: ProcessPaymentUseCase,
        val restorePaymentsUseCase: RestorePaymentsUseCase,
        val transferSubscriptionUseCase: TransferSubscriptionUseCase,
        val paidFeaturesManager: IPaidFeaturesManager,
        val sendAnalyticsUseCase: SendAnalyticsUseCase,
        val billingManager: IBillingManager,
        val navigationManager: INavigationManager,
        val productCode: String,
        val scenario: String
) : BasePresenter<Any>() {

    /**
     * Observes paid features for the presenter's lifetime and is cancelled only in onDestroy.
     */
    var paidFeaturesSubscription: Subscription? = null
    /**
     * Holds the product-query retry timer. It is cancelled on detachView and onDestroy so that no
     * retry runs without a view.
     */
    var billingSubscription: Subscription? = null
    /**
     * Holds the purchase-query retry timer and is cancelled in the same places as
     * billingSubscription.
     */
    var timerSubscription: Subscription? = null

    /**
     * queryProducts and queryPurchases dereference this with !!, so features must have arrived
     * before in-app results come back.
     */
    var paidFeatures: PaidFeatures? = null
    /**
     * Stays null until queryProducts finds a SKU. Its purchaseType chooses between the in-app and
     * subscription paths in purchase, query, restore and consume.
     */
    var selectedProduct: PayState? = null
    /**
     * Assigned from the profile use case in onStart. startPurchase reads it, so it must be loaded
     * before the first purchase attempt.
     */
    lateinit var profile: Profile
    /**
     * Must be set before the first onStart. When true, billing is never connected and the content
     * fades out at once.
     */
    var isRestoreFlow = false
    var billingUnavailable = false
    var isFirstStart = true
    /**
     * Starts at NONE, and onStart moves it to LOADING. It is then set to PURCHASING, PROCESSING or
     * DISMISSING by the flows below.
     */
    var state = PurchaseState.NONE
    /**
     * Refilled by queryPurchases. Its first entry drives getPurchaseStatus, and every entry is
     * sent by restoreSubscriptions.
     */
    val purchases = ArrayList<PurchaseItem>()
    /**
     * Registered with navigationManager on first start and unregistered in onDestroy, so it must
     * stay fixed for the presenter's lifetime.
     */
    val requestId = StringUtils.randomString(12)

    /**
     * Created once on first use. The same key is then used to connect to billing and to
     * disconnect.
     */
    val sessionIdProvider = lazy(LazyThreadSafetyMode.NONE) { StringUtils.randomString(12) }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        this.paidFeatures = paidFeatures
    }

    /**
     * Shows the main loader and hides the processing loader. The state is updated even when no
     * view is attached.
     */
    fun showLoadingState() {
        state = PurchaseState.LOADING
        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            activity.getLoaderView().visibility = View.VISIBLE
            activity.getLoaderProcessingView().visibility = View.GONE
        }
    }

    /**
     * Runs its checks in order: a permanent ban closes the popup, an existing purchase opens a
     * restore dialog, and otherwise the store flow starts. The ban check runs even without a view.
     */
    fun startPurchase() {
        state = PurchaseState.PURCHASING
        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            activity.getLoaderView().visibility = View.GONE
            activity.getLoaderProcessingView().visibility = View.GONE
        }

        if (profile.isPermBanned) {
            activity?.let {
                Toast.makeText(it, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show()
            }
            dismissWithResult(PayAction.CLOSE)
            return
        }

        // Both checks must pass; with no view but an existing purchase, the last block is skipped
        // as well. Only SUB counts as a subscription. For example, LIFETIME_SUB with a pending
        // purchase gets error_inapp_pending_transaction and the in-app restore label.
        if (getPurchaseStatus() != null && activity != null) {
            val isSubscription = selectedProduct?.purchaseType == PurchaseType.SUB
            val isPendingTransaction = getPurchaseStatus() == PurchaseStatus2.PENDING_TRANSACTION
            val errorMessageId = if (isSubscription) {
                if (isPendingTransaction) {
                    R.string.error_subscription_pending_transaction
                } else {
                    R.string.error_subscription_already_bought
                }
            } else {
                if (isPendingTransaction) {
                    R.string.error_inapp_pending_transaction
                } else {
                    R.string.error_inapp_already_bought
                }
            }

            val restoreBtnId = if (isSubscription) {
                R.string.restore_sub_button
            } else {
                R.string.restore_inapp_button
            }

            val alertBuilder = AlertDialogBuilder(activity)
            alertBuilder.setMessage(errorMessageId)
            alertBuilder.setCancelable(false)

            // The dialog cannot be cancelled, and restore is its only button. For an INAPP product
            // restoreSubscriptions returns at once and the state stays PURCHASING.
            alertBuilder.setNegativeButton(restoreBtnId) { _, _ -> restoreSubscriptions() }

            activity.dialog = alertBuilder.show()
            return
        }

        if (activity != null) {
            val product = selectedProduct
            if (product != null) {
                // A product without SKU details returns quietly, without starting a purchase.
                val skuDetails = product.skuDetails ?: return
                val productId = skuDetails.sku
                // priceAmountMicros is in millionths of the currency unit, so 4990000 gives 4.99.
                val price_amount = (skuDetails.priceAmountMicros / 1e6).toFloat()
                val price_ccy = skuDetails.priceCurrencyCode
                BrirelorAnalytics.logStartPurchaseEvent(scenario, productId, price_amount, price_ccy)

                val skuDetailsAnalytics = selectedProduct!!.skuDetails!!
                val params = mapOf("product_code" to skuDetailsAnalytics.sku)
                logPaymentEvent("payment_begin")

                // The billing manager calls this with the store result. Only the OK case reaches
                // the server; cancel and unknown failures close the popup.
                val callback = { billingResult: com.android.billingclient.api.BillingResult, purchases: List<Purchase>? ->
                    when (billingResult.responseCode) {
                        BillingResponseCode.OK -> {
                            logPaymentEvent("payment_successful")
                            // Only the first purchase is handled. An OK result with an empty list
                            // logs success but hands nothing on.
                            purchases?.firstOrNull()?.let { sendPurchaseToServer(it, false) }
                        }
                        BillingResponseCode.USER_CANCELED -> {
                            logPaymentEvent("payment_canceled")
                            dismissWithResult(PayAction.CLOSE)
                        }
                        BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            logPaymentEvent("payment_already_own")
                            // An already-owned in-app product reloads the product list behind a
                            // loading state. Any other product type re-queries purchases instead.
                            if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
                                showLoadingState()
                                // Refreshes before retrying, so that the next startPurchase can
                                // find the owned item through getPurchaseStatus and show the
                                // already-bought dialog.
                                queryProducts { queryPurchases { startPurchase() } }
                            } else {
                                queryPurchases { startPurchase() }
                            }
                        }
                        else -> {
                            logPaymentEvent("payment_failed")
                            dismissWithResult(PayAction.CLOSE)
                        }
                    }
                    Unit
                }

                // LIFETIME_SUB and SUB both take the subscription purchase path. Only INAPP uses
                // the in-app call.
                if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
                    billingManager.makeInappPurchase(activity, skuDetails, callback)
                } else {
                    billingManager.makeSubPurchase(activity, null, skuDetails, callback)
                }
            }
        }
    }

    /**
     * One-time setup runs on the first start only. Every start then restores the loaders to match
     * the state, so a recreated view shows the same stage.
     */
    override fun onStart() {
        if (isFirstStart) {
            isFirstStart = false

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(::onNewPaidFeatures)
            getLocalProfileUseCase.executeBy { localProfile: Profile? -> profile = localProfile!! }

            // This return also skips the state handling below on the first start. Later starts
            // fall through to it.
            if (isRestoreFlow) {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.fadeOutContent(false)
                }
                return
            }

            // getSessionId creates the session id here, and onDestroy passes the same id to
            // disconnect.
            billingManager.connect(getSessionId(), DirectPayAction(this, 11))
            queryProducts(DirectPayAction(this, 12))
            navigationManager.addScreen(requestId, requestId, emptyList())
        }

        when (state) {
            // First visible start: NONE moves to LOADING through showLoadingState.
            PurchaseState.NONE -> showLoadingState()
            PurchaseState.LOADING -> {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.getLoaderView().visibility = View.VISIBLE
                    activity.getLoaderProcessingView().visibility = View.GONE
                }
            }
            PurchaseState.PURCHASING -> {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.getLoaderView().visibility = View.GONE
                    activity.getLoaderProcessingView().visibility = View.GONE
                }
            }
            PurchaseState.PROCESSING -> {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.showLoader()
                }
            }
            // Repeats the dismissal so that a newly attached view also fades out.
            PurchaseState.DISMISSING -> dismissWithResult(PayAction.CLOSE)
            else -> DebugLog.unexpectedBranch()
        }
    }

    /**
     * Cancels both retry timers so that no query fires while detached. The paid-features observer
     * is kept.
     */
    override fun detachView() {
        super.detachView()
        billingSubscription?.unsubscribe()
        timerSubscription?.unsubscribe()
    }

    /**
     * Releases the billing session and screen registration with the same ids used at start, then
     * cancels every subscription.
     */
    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        billingSubscription?.unsubscribe()
        timerSubscription?.unsubscribe()
        billingManager.disconnect(getSessionId())
        navigationManager.removeScreen(requestId)

        super.onDestroy()
    }

    /**
     * Closing is ignored before loading starts, while the server call is processing, and while
     * already dismissing. In PURCHASING a close logs the reason, and billingUnavailable wins over
     * a missing product.
     */
    fun onCloseRequested() {
        when (state) {
            PurchaseState.NONE -> return
            PurchaseState.LOADING -> dismissWithResult(PayAction.CLOSE)
            PurchaseState.PURCHASING -> {
                val error: String? = when {
                    billingUnavailable -> "billing_unavailable"
                    selectedProduct == null -> "empty_products_list"
                    else -> null
                }
                logPaymentEvent("close_popup", error)
                dismissWithResult(PayAction.CLOSE)
            }
            PurchaseState.PROCESSING -> return
            PurchaseState.DISMISSING -> return
            else -> DebugLog.unexpectedBranch()
        }
    }

    /**
     * The state changes to DISMISSING before the result is checked, so an unhandled result still
     * blocks further closes, but nothing fades out.
     */
    fun dismissWithResult(result: PayAction) {
        state = PurchaseState.DISMISSING

        val toastResId: Int? = when (result) {
            PayAction.SUBSCRIPTION -> R.string.toast_brirelor_plus_subscription_active
            PayAction.SUBSCRIPTION_GIFT -> R.string.sub_transfer_success_toast
            PayAction.COINS -> R.string.toast_buy_coins_success
            PayAction.CLOSE -> null
            else -> {
                DebugLog.unexpectedBranch()
                return
            }
        }
        // Only a new subscription gets the long toast; gifts and coins get the short one.
        val toastDuration = if (result == PayAction.SUBSCRIPTION) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            if (toastResId != null) {
                Toast.makeText(activity, toastResId, toastDuration).show()
            }
            activity.fadeOutContent(result.fadeOut)
        }
    }

    fun getSessionId(): String {
        return sessionIdProvider.value
    }

    fun getPurchaseStatus(): PurchaseStatus2? {
        // A raw purchase state of 4 is reported as pending (2), anything else as purchased (1)
        val status: Int? = purchases.firstOrNull()
                ?.purchase
                ?.purchaseState
        // Only the first stored purchase is checked. A state of 2 gives PENDING_TRANSACTION, 1 or
        // 0 gives ALREADY_PURCHASED, and any other value or an empty list gives null, which lets
        // startPurchase go on.
        return when (status) {
            2 -> PurchaseStatus2.PENDING_TRANSACTION
            1, 0 -> PurchaseStatus2.ALREADY_PURCHASED
            else -> null
        }
    }

    /**
     * Looks up productCode as a subscription first, then as an in-app product. For example, a code
     * with no subscription SKU that is listed in lifetimeSubscriptionProductIds becomes
     * LIFETIME_SUB. The callback runs only once a product is selected.
     */
    fun queryProducts(callback: () -> Unit) {
        val productId = getSessionId()
        val skuList = listOf(productCode)
        billingManager.getSubSkuDetailsList(skuList) { skuDetails ->
            if (skuDetails.isNotEmpty()) {
                selectedProduct = PayState(PurchaseType.SUB, skuDetails.first())
                callback()
            } else {
                // With no subscription SKU, the same code is queried as an in-app product.
                billingManager.getInappSkuDetailsList(listOf(productCode)) { inappDetails ->
                    if (inappDetails.isEmpty()) {
                        // Each retry calls queryProducts again, so while both lists stay empty and
                        // the view is attached the lookup repeats every 500 ms. The previous timer
                        // is cancelled first, so only one is pending at a time.
                        if (isAttached) {
                            billingSubscription?.unsubscribe()
                            // retry once after a short delay
                            billingSubscription = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                    .take(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { queryProducts(callback) }
                        }
                    } else {
                        // The type follows productCode, not the returned SKU.
                        val type = if (paidFeatures!!.lifetimeSubscriptionProductIds.contains(productCode)) {
                            PurchaseType.LIFETIME_SUB
                        } else {
                            PurchaseType.INAPP
                        }
                        selectedProduct = PayState(type, inappDetails.first())
                        callback()
                    }
                }
            }
        }
    }

    /**
     * A null list from billing means the query failed and schedules another try through
     * startPolling while attached. The INAPP path keeps only non-lifetime in-app purchases. The
     * other path stores subscriptions plus lifetime in-app purchases.
     */
    fun queryPurchases(callback: () -> Unit) {
        if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
            billingManager.updateInapps { inapps ->
                if (inapps == null) {
                    if (isAttached) {
                        startPolling(callback)
                    }
                } else {
                    // Cleared only after a successful query, so a failed query keeps the previous
                    // list.
                    purchases.clear()
                    // in-app purchases that are not lifetime subscriptions
                    val skuPurchases = inapps.partition {
                        paidFeatures!!.lifetimeSubscriptionProductIds.contains(it.sku)
                    }
                    purchases.addAll(skuPurchases.second.map { PurchaseItem(PurchaseType.INAPP, it) })
                    callback()
                }
            }
        } else {
            billingManager.updateSubscriptions { subs ->
                if (subs == null) {
                    if (isAttached) {
                        startPolling(callback)
                    }
                } else {
                    purchases.clear()
                    // The list is cleared before the subscriptions are added.
                    purchases.addAll(subs.map { PurchaseItem(PurchaseType.SUB, it) })
                    billingManager.updateInapps { inapps ->
                        if (inapps == null) {
                            if (isAttached) {
                                startPolling(callback)
                            }
                        } else {
                            // in-app purchases that are lifetime subscriptions
                            val skuPurchases = inapps.partition {
                                paidFeatures!!.lifetimeSubscriptionProductIds.contains(it.sku)
                            }
                            // No clear here, so the SUB items added above are kept.
                            purchases.addAll(skuPurchases.first.map { PurchaseItem(PurchaseType.LIFETIME_SUB, it) })
                            callback()
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only for subscription-type products. It sends every stored purchase as a payment and
     * closes as a subscription on success.
     */
    fun restoreSubscriptions() {
        if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
            DebugLog.unexpectedBranch()
            return
        }

        state = PurchaseState.PROCESSING
        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            activity.showLoader()
        }

        val logTag = LogTag.Maseratization.tag
        Timber.tag(logTag).d("Trying to restore subscription")
        // Objects.requireNonNull throws NullPointerException if any purchase gives a null purchaseToken.
        val purchaseList = purchases.map {
            Payment(
                    it.purchase.sku,
                    Objects.requireNonNull(it.purchase.purchaseToken)!!
            )
        }

        // With nothing to restore, the processing error dialog is shown and the state stays
        // PROCESSING.
        if (purchaseList.isEmpty()) {
            val emptyLogTag = LogTag.Maseratization.tag
            Timber.tag(emptyLogTag).d("Subscription list is empty")
            val activity = view as DirectPayPopupActivity?
            if (activity != null) {
                activity.showProcessingErrorDialog()
            }
        } else {
            val sendLogTag = LogTag.Maseratization.tag
            Timber.tag(sendLogTag).d("Sending subscriptions to server: $purchaseList")

            // init must come before executeBy, since it supplies the payments that the call sends.
            restorePaymentsUseCase.init(purchaseList)
            restorePaymentsUseCase.executeBy({ dismissWithResult(PayAction.SUBSCRIPTION) }, { throwable: Throwable ->
                Timber.tag(LogTag.Maseratization.tag).e(throwable, "Error when restoring subscriptions")
                val errorActivity = view as DirectPayPopupActivity?
                if (errorActivity != null) {
                    errorActivity.getLoaderView().visibility = View.GONE
                    errorActivity.getLoaderProcessingView().visibility = View.GONE
                }
                val errorCode = (throwable as? ApiErrorException)?.apiError?.error
                // When the server says the payment is already held, the user can transfer the
                // first payment or close. Other errors show their message, or the processing
                // dialog when there is none.
                if (errorCode == "payment_already_have") {
                    (view as DirectPayPopupActivity?)?.let {
                        val text = throwable.message ?: ""
                        val payment = purchaseList[0]
                        val builder = AlertDialogBuilder(it)
                        builder.setMessage(text)
                        builder.setCancelable(true)
                        builder.setPositiveButton(R.string.sub_transfer_dialog_button) { _, _ -> transferSubscription(payment) }
                        builder.setNegativeButton(android.R.string.cancel) { _, _ -> dismissWithResult(PayAction.CLOSE) }
                        it.dialog = builder.show()
                    }
                    return@executeBy
                }
                val text = throwable.message
                if (text != null) {
                    errorActivity?.showErrorDialog(text)
                } else {
                    errorActivity?.showProcessingErrorDialog()
                }
            }, null, null, false, false, false)
        }
    }

    /**
     * Schedules a single queryPurchases after 500 ms and cancels any earlier pending one. Repeated
     * failures therefore retry every 500 ms.
     */
    fun startPolling(callback: () -> Unit) {
        timerSubscription?.unsubscribe()
        timerSubscription = Observable.interval(500, 500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { queryPurchases(callback) }
    }

    /**
     * On success the popup closes with the gift result. On failure the loader is left as it was
     * and an error dialog is shown.
     */
    fun transferSubscription(payment: Payment) {
        state = PurchaseState.PROCESSING
        (view as DirectPayPopupActivity?)?.showLoader()
        Timber.tag(LogTag.Maseratization.tag).d("Trying to transfer subscription: $payment")
        transferSubscriptionUseCase.init(payment)
        transferSubscriptionUseCase.executeBy({
            Timber.tag(LogTag.Maseratization.tag).d("Sub transferred successfully: $payment")
            dismissWithResult(PayAction.SUBSCRIPTION_GIFT)
        }, { throwable: Throwable ->
            val text = throwable.message
            val activity = view as DirectPayPopupActivity?
            if (text != null) {
                activity?.showErrorDialog(text)
            } else {
                activity?.showProcessingErrorDialog()
            }
        }, null, null, false, false, false)
    }

    /**
     * Builds ordered parameters. For example, a close with a reason sends {scenario: value, error:
     * "billing_unavailable"}; with no error only scenario is sent.
     */
    fun logPaymentEvent(action: String, error: String? = null) {
        val params = linkedMapOf("scenario" to scenario)
        error?.let { params["error"] = it }
        sendAnalyticsUseCase.init("product_payment", "payment_action", action, params)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Records the store purchase with the server. An INAPP product is then consumed before closing
     * with COINS; other types close with SUBSCRIPTION.
     */
    fun sendPurchaseToServer(purchase: Purchase, isRestore: Boolean) {
        state = PurchaseState.PROCESSING
        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            activity.showLoader()
        }

        // Throws NullPointerException when purchase.purchaseToken is null, before any request is sent.
        val payment = Payment(
                purchase.sku,
                Objects.requireNonNull(purchase.purchaseToken)!!
        )

        val logTag = LogTag.Maseratization.tag
        Timber.tag(logTag).d("Sending Purchase to server: $payment")

        processPaymentUseCase.init(payment)
        processPaymentUseCase.executeBy({
            Timber.tag(LogTag.Maseratization.tag).d("Purchase sent to server: $payment")
            // An in-app product is consumed with the store before the popup closes; a
            // subscription closes at once.
            if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
                billingManager.consumePurchase(purchase) { dismissWithResult(PayAction.COINS) }
            } else {
                dismissWithResult(PayAction.SUBSCRIPTION)
            }
        }, { throwable: Throwable ->
            Timber.tag(LogTag.Maseratization.tag).e(throwable, "Error when sending purchase to server: ${throwable.message}")
            // For INAPP products these two codes do not count as failures, and the purchase is
            // still consumed with the billing manager.
            val errorCode = (throwable as? ApiErrorException)?.apiError?.error
            // A throwable that is not an ApiErrorException gives a null code, which is in neither
            // list, so it falls to the error dialog.
            if (selectedProduct?.purchaseType == PurchaseType.INAPP && errorCode in arrayOf("payment_already_done", "payment_not_found")) {
                billingManager.consumePurchase(purchase) { dismissWithResult(PayAction.COINS) }
            } else {
                val text = throwable.message
                val activity = view as DirectPayPopupActivity?
                if (text != null) {
                    activity?.showErrorDialog(text)
                } else {
                    activity?.showProcessingErrorDialog()
                }
            }
        }, null, null, false, false, false)
    }
}
