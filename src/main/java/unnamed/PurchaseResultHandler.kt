/*
 * Routes a two-argument callback to one of five behaviours chosen by kind, with target and extra
 * holding the state that each behaviour needs. Kind 0 stores coroutine context elements into an
 * array one by one. Kind 3 looks up a view for each id and returns them as a list. Kinds 1, 2 and
 * any other value handle a billing purchase result for one of three presenters: they record a
 * named payment event and then, depending on the response code, confirm the purchase, close the
 * popup or recheck ownership. Each billing branch ends by logging the first purchase's raw JSON.
 */
package unnamed

import timber.log.Timber
import android.view.View
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import kotlin.coroutines.CoroutineContext
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState
import kotlin.reflect.KProperty

/**
 * The kind chosen at construction fixes how target and extra are cast in invoke, so a handler
 * built with a kind that does not match its objects fails with a ClassCastException on its first
 * call, not when it is created.
 */
class PurchaseResultHandler(
    val target: Any,
    val kind: Int,
    val extra: Any
) : Function2<Any?, Any?, Any?> {
    /**
     * The meaning of first and second depends on kind. Kinds 1, 2 and the default branch read them
     * as a billing result and a purchase list, kind 3 as a lookup owner and a property, and kind 0
     * uses only second.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val elements = target as Array<CoroutineContext>
                val index = extra as vb5
                val element = second as CoroutineContext.Element
                // The post-increment writes at the current index and then advances it. If d starts
                // at 0, three calls fill slots 0, 1 and 2 and leave d at 3. A call made after the
                // array is full throws ArrayIndexOutOfBoundsException.
                elements[index.d++] = element
                return Unit
            }
            1 -> {
                val presenter = target as PayPopupPresenter
                val skuDetails = extra as SkuDetails
                val billingResult = first as v10
                val purchases = second as List<Purchase>
                // Billing response codes: 0 = OK, 1 = user canceled, 7 = item already owned
                val response = billingResult.a
                when (response) {
                    0 -> {
                        // Only the first purchase is passed on. If the list is empty, the success
                        // event is logged and nothing else happens.
                        val productCode = skuDetails.sku
                        mapOf(Pair("product_code", productCode))
                        presenter.logPaymentEvent("payment_successful")
                        val purchase = purchases.firstOrNull()
                        if (purchase != null) {
                            presenter.handlePurchase(purchase, false)
                        }
                    }
                    1 -> {
                        val productCode = skuDetails.sku
                        mapOf(Pair("product_code", productCode))
                        presenter.logPaymentEvent("payment_canceled")
                        // This branch closes the popup on cancel in every case, while the other
                        // two presenters close only from one specific state.
                        presenter.dismissWithResult(PayAction.CLOSE)
                    }
                    7 -> {
                        val productCode = skuDetails.sku
                        mapOf(Pair("product_code", productCode))
                        presenter.logPaymentEvent("payment_already_own")
                        // A null selectedProduct makes this comparison false, so it takes the
                        // purchase re-query path. An in-app product instead shows a loader before
                        // it reloads products.
                        if (presenter.selectedProduct?.type == PurchaseType.INAPP) {
                            presenter.showLoadingState()
                            presenter.queryProducts(PayPopupCallback(presenter, 1))
                        } else {
                            presenter.queryPurchases(PayPopupCallback(presenter, 2))
                        }
                    }
                    else -> {
                        val productCode = skuDetails.sku
                        mapOf(Pair("product_code", productCode))
                        presenter.logPaymentEvent("payment_failed")
                        presenter.dismissWithResult(PayAction.CLOSE)
                    }
                }
                // This runs after the when for every response code, so the raw JSON is logged even
                // for cancelled or failed results whenever a purchase is present.
                val purchase = purchases.firstOrNull()
                if (purchase != null) {
                    val tag = LogTag.Maseratization.tag
                    // A Timber tag applies only to the next log call, so it must be set directly
                    // before Timber.d.
                    Timber.tag(tag)
                    Timber.d(StringUtils.concat("Purchase original json: ", purchase.originalJson))
                }
                return Unit
            }
            2 -> {
                val presenter = target as HtmlSubscriptionPayPopupPresenter
                val skuDetails = extra as SkuDetails
                val billingResult = first as v10
                val purchases = second as List<Purchase>
                // This is read once here and used for the cancel and failure checks below.
                val displayingPaymentPopup = PaymentState.DISPLAYING_PAYMENT_POPUP
                // Billing response codes: 0 = OK, 1 = user canceled, 7 = item already owned
                val response = billingResult.a
                when (response) {
                    0 -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentAction("payment_successful", mapOf(Pair("product_code", productCode)))
                        val purchase = purchases.firstOrNull()
                        if (purchase != null) {
                            // The state moves to PROCESSING before the send. Cancel or failure
                            // results that arrive later then no longer match
                            // DISPLAYING_PAYMENT_POPUP, so they will not close the popup.
                            presenter.currentState = PaymentState.PROCESSING
                            // The view may be absent. In that case only the UI step is skipped,
                            // and the payment is still sent.
                            val view = presenter.view as HtmlSubscriptionPayPopupActivity?
                            if (view != null) {
                                view.hidePopupAndShowLoader()
                            }
                            // purchase.purchaseToken must be non-null here, or the !! throws before anything
                            // is sent to the server.
                            val payment = Payment(
                                CoroutineViewUtils.extractProductId(purchase),
                                purchase.purchaseToken!!
                            )
                            val tag = LogTag.Maseratization.tag
                            Timber.tag(tag)
                            Timber.d("Sending Purchase to server: " + payment)
                            // The server call reports to one of two callbacks. The success
                            // callback also receives the payment that was sent.
                            ApiCallUtils.subscribeCall(
                                presenter.paymentInteractor.sendPayment(payment),
                                HtmlPaymentSentCallback(payment, presenter, 0),
                                HtmlPayPopupErrorCallback(presenter, 1),
                                null,
                                false,
                                false,
                                false,
                                108
                            )
                        }
                    }
                    1 -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentAction("payment_canceled", mapOf(Pair("product_code", productCode)))
                        // A cancel closes the screen only while the payment popup is still
                        // showing. In any other state it is only tracked.
                        if (presenter.currentState == displayingPaymentPopup) {
                            presenter.finishWithResult(SubscriptionAction.CLOSE)
                        }
                    }
                    7 -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentAction("payment_already_own", mapOf(Pair("product_code", productCode)))
                        // For an item that is already owned, billing is refreshed instead of
                        // closing, and the result goes to the presenter's callback.
                        presenter.refreshBilling(HtmlPayPopupCallback(presenter, 2))
                    }
                    else -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentAction("payment_failed", mapOf(Pair("product_code", productCode)))
                        if (presenter.currentState == displayingPaymentPopup) {
                            presenter.finishWithResult(SubscriptionAction.CLOSE)
                        }
                    }
                }
                val purchase = purchases.firstOrNull()
                if (purchase != null) {
                    val tag = LogTag.Maseratization.tag
                    Timber.tag(tag)
                    Timber.d(StringUtils.concat("Purchase original json: ", purchase.originalJson))
                }
                return Unit
            }
            // Ids are resolved in order by calling finder with first as the owner. An empty id
            // array gives an empty list.
            3 -> {
                val ids = target as IntArray
                val finder = extra as Function2<Any?, Int, Any?>
                val property = second as KProperty<*>
                // The capacity is preset to the id count because a successful run adds exactly one
                // view per id.
                val views = ArrayList<View>(ids.size)
                for (id in ids) {
                    val view = finder.invoke(first, id) as View?
                    if (view != null) {
                        views.add(view)
                    } else {
                        // The first id that does not resolve ends the lookup through
                        // throwViewNotFound with the property, so a partial list is never
                        // returned.
                        return throwViewNotFound(id, property)
                    }
                }
                return views
            }
            else -> {
                // Any kind other than 0 to 3 ends up here, so an unexpected kind is treated as a
                // SubscriptionPayPopupPresenter result.
                val presenter = target as SubscriptionPayPopupPresenter
                val skuDetails = extra as SkuDetails
                val billingResult = first as v10
                val purchases = second as List<Purchase>
                // Billing response codes: 0 = OK, 1 = user canceled, 7 = item already owned
                val response = billingResult.a
                when (response) {
                    0 -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentEvent("payment_successful", mapOf(Pair("product_code", productCode)))
                        val purchase = purchases.firstOrNull()
                        if (purchase != null) {
                            // As in kind 2, the popup state becomes PROCESSING before the loader
                            // is shown and the payment is sent.
                            presenter.popupState = PopupState.PROCESSING
                            val view = presenter.view as SubscriptionPayPopupActivity?
                            if (view != null) {
                                view.hidePopupAndShowLoader()
                            }
                            // This relies on the same non-null purchaseToken precondition as in
                            // kind 2.
                            val payment = Payment(
                                CoroutineViewUtils.extractProductId(purchase),
                                purchase.purchaseToken!!
                            )
                            val tag = LogTag.Maseratization.tag
                            Timber.tag(tag)
                            Timber.d("Sending Purchase to server: " + payment)
                            // Success goes to a payment-sent callback and errors go to this
                            // presenter's error callback. The other arguments match those in kind
                            // 2.
                            ApiCallUtils.subscribeCall(
                                presenter.paymentInteractor.sendPayment(payment),
                                SubscriptionPaymentSentCallback(payment, presenter, 0),
                                SubscriptionPayPopupErrorCallback(presenter, 2),
                                null,
                                false,
                                false,
                                false,
                                108
                            )
                        }
                    }
                    1 -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentEvent("payment_canceled", mapOf(Pair("product_code", productCode)))
                        // Here a cancel closes the screen only in the RESUBSCRIPTION state. In any
                        // other state it is only tracked.
                        if (presenter.popupState == PopupState.RESUBSCRIPTION) {
                            presenter.finishWithResult(CloseAction.CLOSE)
                        }
                    }
                    7 -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentEvent("payment_already_own", mapOf(Pair("product_code", productCode)))
                        // When the item is already owned, the paid feature named by the presenter
                        // is reloaded. The feature callback receives subscribedCallback to pass on
                        // once the feature is known.
                        val subscribedCallback = SubscriptionPayPopupCallback(presenter, 1)
                        presenter.profileInteractor.loadPaidFeature(
                            presenter.getPaidFeatureName(),
                            SubscriptionFeatureCallback(presenter, subscribedCallback, 2)
                        )
                    }
                    else -> {
                        val productCode = skuDetails.sku
                        presenter.trackPaymentEvent("payment_failed", mapOf(Pair("product_code", productCode)))
                        // Failure closes the screen under the same RESUBSCRIPTION-only rule as
                        // cancel.
                        if (presenter.popupState == PopupState.RESUBSCRIPTION) {
                            presenter.finishWithResult(CloseAction.CLOSE)
                        }
                    }
                }
                // As in the other billing branches, the first purchase's JSON is logged after
                // every response code.
                val purchase = purchases.firstOrNull()
                if (purchase != null) {
                    val tag = LogTag.Maseratization.tag
                    Timber.tag(tag)
                    Timber.d(StringUtils.concat("Purchase original json: ", purchase.originalJson))
                }
                return Unit
            }
        }
    }

}
