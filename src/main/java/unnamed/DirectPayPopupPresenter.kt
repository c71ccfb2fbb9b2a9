package unnamed

import android.view.View
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import java.util.Objects
import java.util.concurrent.TimeUnit
import rx.Subscription as SubscriptionHandle
import timber.log.Timber
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

/**
 * Drives the one-product direct pay popup. `state` controls both the UI restored in onStart and
 * which close requests are honoured.
 */
class DirectPayPopupPresenter(
        val dataSource: DataRepository,
        val paymentApi: GiftManager,
        val eventSource: BillingRepository,
        val analyticsEvents: AnalyticsSender,
        val billingManager: PlayBillingManager,
        analyticsTracker: AnalyticsTracker,
        val purchaseStorage: FilterListController,
        val productCode: String,
        val scenario: String
) : BasePresenter<Any>() {

    var paidFeaturesSubscription: SubscriptionHandle? = null
    var billingSubscription: SubscriptionHandle? = null
    var timerSubscription: SubscriptionHandle? = null

    var paidFeatures: PaidFeatures? = null
    var selectedProduct: PayState? = null
    lateinit var profile: Profile
    var isRestoreFlow = false
    var billingUnavailable = false
    var isFirstStart = true
    var state = PurchaseState.NONE
    val purchases = ArrayList<PurchaseItem>()
    /**
     * Registered with purchaseStorage on first start and unregistered in onDestroy, so it must
     * stay fixed for the presenter's lifetime.
     */
    val requestId = StringUtils.randomString(12)

    /**
     * Created once on first use. The same id is then used for startSession, every query and
     * purchase, and endSession.
     */
    val sessionIdProvider = LazyFactory2.lazy(LazyInitializer(14))

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
    }

    fun showLoadingState() {
        state = PurchaseState.LOADING
        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            activity.loaderView.visibility = View.VISIBLE
            activity.loaderProcessingView.visibility = View.GONE
        }
    }

    fun startPurchase() {
        state = PurchaseState.PURCHASING
        val activity = view as DirectPayPopupActivity?
        if (activity != null) {
            activity.loaderView.visibility = View.GONE
            activity.loaderProcessingView.visibility = View.GONE
        }

        // A permanently banned profile never reaches billing. It gets a toast and the popup
        // closes.
        if (profile.isPermBanned) {
            activity?.let {
                Toast.makeText(it, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show()
            }
            dismissWithResult(PayAction.CLOSE)
            return
        }

        // An existing purchase blocks a new one. The dialog cannot be cancelled, so restoring is
        // its only action. If there is no activity, the block below is skipped as well and nothing
        // happens.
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

            // restoreSubscriptions ignores in-app products, so for those this button only reports
            // and returns.
            alertBuilder.setNegativeButton(restoreBtnId) { _, _ -> restoreSubscriptions() }

            activity.dialog = alertBuilder.show()
            return
        }

        if (activity != null) {
            val product = selectedProduct
            if (product != null) {
                // Without details the method returns and the state stays PURCHASING.
                val skuDetails = product.skuDetails ?: return
                val productId = skuDetails.sku
                // Scaled down by a million before logging: 4990000 becomes 4.99.
                val price_amount = (skuDetails.priceAmountMicros / 1e6).toFloat()
                val price_ccy = skuDetails.priceCurrencyCode
                AnalyticsHolder.logPurchase(scenario, productId, price_amount, price_ccy)

                val skuDetailsAnalytics = selectedProduct!!.skuDetails!!
                val params = mapOf("product_code" to skuDetailsAnalytics.sku)
                logPaymentEvent("payment_begin")

                val callback = PurchaseResultHandler(this, 1, skuDetails)

                // Only INAPP uses the in-app flow. Any other type, including a null one, is bought
                // as a subscription.
                if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
                    billingManager.makeInappPurchase(getSessionId(), activity, skuDetails, callback)
                } else {
                    billingManager.makeSubPurchase(getSessionId(), activity, null, skuDetails, callback)
                }
            }
        }
    }

    override fun onStart() {
        // Subscriptions, the profile request and billing setup run only on the first start. Later
        // starts only restore the UI for the current state.
        if (isFirstStart) {
            isFirstStart = false

            paidFeaturesSubscription = eventSource.paidFeaturesObservable.subscribe(CallbackWrapper(9, ::onNewPaidFeatures))
            RequestExecutor.execute(dataSource.profileRepository.getProfile(), PresenterCallback(this, 4), null, null, false, false, true)

            // The restore flow never starts a billing session, queries products or registers
            // requestId.
            if (isRestoreFlow) {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.fadeOutContent(false)
                }
                return
            }

            billingManager.startSession(getSessionId(), DirectPayAction(this, 11))
            queryProducts(DirectPayAction(this, 12))
            purchaseStorage.register(requestId)
        }

        // Runs on every start, so the view shown after returning matches the state reached while
        // it was absent. DISMISSING repeats the dismissal that could not fade out without a view.
        when (state) {
            PurchaseState.NONE -> showLoadingState()
            PurchaseState.LOADING -> {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.loaderView.visibility = View.VISIBLE
                    activity.loaderProcessingView.visibility = View.GONE
                }
            }
            PurchaseState.PURCHASING -> {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.loaderView.visibility = View.GONE
                    activity.loaderProcessingView.visibility = View.GONE
                }
            }
            PurchaseState.PROCESSING -> {
                val activity = view as DirectPayPopupActivity?
                if (activity != null) {
                    activity.showLoader()
                }
            }
            PurchaseState.DISMISSING -> dismissWithResult(PayAction.CLOSE)
            else -> DebugLog.unexpectedBranch()
        }
    }

    override fun reset() {
        super.reset()
        // paidFeaturesSubscription is kept here and released only in onDestroy.
        billingSubscription?.unsubscribe()
        timerSubscription?.unsubscribe()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        billingSubscription?.unsubscribe()
        timerSubscription?.unsubscribe()
        // Subscriptions are dropped before the session ends, so no callback arrives after it.
        billingManager.endSession(getSessionId())
        purchaseStorage.unregister(requestId)

        super.onDestroy()
    }

    fun onCloseRequested() {
        when (state) {
            // Close is ignored before loading starts, while a purchase is with the server, and
            // while already dismissing.
            PurchaseState.NONE -> return
            PurchaseState.LOADING -> dismissWithResult(PayAction.CLOSE)
            PurchaseState.PURCHASING -> {
                val error: String? = when {
                    billingUnavailable -> "billing_unavailable"
                    selectedProduct == null -> "empty_products_list"
                    else -> null
                }
                error?.let { mapOf("error" to error) }
                logPaymentEvent("close_popup")
                dismissWithResult(PayAction.CLOSE)
            }
            PurchaseState.PROCESSING -> return
            PurchaseState.DISMISSING -> return
            else -> DebugLog.unexpectedBranch()
        }
    }

    fun dismissWithResult(result: PayAction) {
        // Set before the result is checked. An unrecognised result therefore still leaves
        // DISMISSING, but shows no toast and no fade-out.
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
        // Only an active subscription gets a long toast.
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
        // Returns null when there are no purchases. Only the first entry in `purchases` is looked
        // at.
        return when (status) {
            2 -> PurchaseStatus2.PENDING_TRANSACTION
            1, 0 -> PurchaseStatus2.ALREADY_PURCHASED
            else -> null
        }
    }

    fun queryProducts(callback: () -> Unit) {
        val productId = getSessionId()
        // Only the single configured productCode is queried.
        val skuList = listOf(productCode)
        val purchaseResponseListener = PurchaseCallback(this, callback, 5)
        billingManager.querySkuDetails(productId, skuList, purchaseResponseListener)
    }

    fun queryPurchases(callback: () -> Unit) {
        // A null purchase type is queried as a subscription.
        if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
            billingManager.queryInappPurchases(getSessionId(), PurchaseCallback(this, callback, 0))
        } else {
            billingManager.querySubPurchases(getSessionId(), PurchaseCallback(this, callback, 1))
        }
    }

    fun restoreSubscriptions() {
        // In-app products cannot be restored. The method returns before the state changes.
        if (selectedProduct?.purchaseType == PurchaseType.INAPP) {
            UnsupportedOperation.report()
            return
        }

        // PROCESSING makes close requests be ignored while the restore runs.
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

        // With nothing to restore, an error dialog is shown and the state stays PROCESSING.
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

            RequestExecutor.execute(paymentApi.restore(purchaseList), PresenterCallback(this, 1), CallbackDispatcher3(this, 19, purchaseList), null, false, false, false)
        }
    }

    fun startPolling(callback: () -> Unit) {
        // Cancels any earlier timer, so only one poll is ever pending.
        timerSubscription?.unsubscribe()
        // interval(500, 500).take(1) emits once, 500 ms after subscribing. The callback then runs
        // on the main thread.
        timerSubscription = Observable.interval(500, 500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackWrapper(8, PurchaseCallback(this, callback, 3)))
    }

    fun logPaymentEvent(action: String) {
        val params = linkedMapOf("scenario" to scenario)
        RequestExecutor.send(analyticsEvents.buildEvent("product_payment", "payment_action", action, params))
    }

    fun sendPurchaseToServer(purchase: Purchase, isRestore: Boolean) {
        // PROCESSING makes close requests be ignored until the server answers.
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

        RequestExecutor.execute(paymentApi.pay(payment), PaymentResultCallback(payment, this, purchase, isRestore), CallbackDispatcher3(this, 18, purchase), null, false, false, false)
    }
}
