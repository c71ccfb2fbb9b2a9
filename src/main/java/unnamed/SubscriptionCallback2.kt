/*
 * Handles SKU detail results for HtmlSubscriptionPayPopupPresenter's subscription purchase, with
 * action choosing the step. Action 0 starts the purchase with the first returned SKU. When no SKU
 * comes back and the presenter is attached, action 0 instead schedules a delayed instance with
 * action 1. Action 1 only repeats the query for productCode and routes the answer back to action
 * 0.
 */
package unnamed

import rx.schedulers.Schedulers
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class SubscriptionCallback2(
    val webPaymentPopupPresenter: HtmlSubscriptionPayPopupPresenter,
    val productCode: String,
    val action: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val skuDetails = p1 as List<SkuDetails>
                if (skuDetails.isEmpty()) {
                    if (webPaymentPopupPresenter.isAttached) {
                        webPaymentPopupPresenter.billingSubscription?.unsubscribe()

                        // retry once after a short delay
                        webPaymentPopupPresenter.billingSubscription = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .compose(od1.c_2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ActionWrapper2(17, SubscriptionCallback2(webPaymentPopupPresenter, productCode, 1)))
                    }
                } else {
                    (webPaymentPopupPresenter.view as HtmlSubscriptionPayPopupActivity?)?.onSkuDetailsLoaded()

                    // The state is set before tracking and purchaseSku, so it already reads
                    // DISPLAYING_PAYMENT_POPUP once billing takes over.
                    webPaymentPopupPresenter.currentState = PaymentState.DISPLAYING_PAYMENT_POPUP

                    // is_trial is sent as text: the active subscription's isTrial, or "false" when
                    // there is no active subscription or its flag is null.
                    val isTrial = (webPaymentPopupPresenter.paidFeatures.activeSub?.isTrial?.toString() ?: "false")
                    val productCodeHiguest = skuDetails.first().sku
                    webPaymentPopupPresenter.trackPaymentAction("payment_begin", mapOf(
                        "is_trial" to isTrial,
                        "product_code" to productCodeHiguest
                    ))

                    webPaymentPopupPresenter.purchaseSku(
                        webPaymentPopupPresenter.view as HtmlSubscriptionPayPopupActivity,
                        skuDetails.first()
                    )
                }
            }
            else -> {
                // Any action other than 0 re-queries the details and hands the result to a fresh
                // action-0 instance.
                webPaymentPopupPresenter.billingManager.querySkuDetails(webPaymentPopupPresenter.sessionId, productCode, SubscriptionCallback2(webPaymentPopupPresenter, productCode, 0))
            }
        }
        return Unit
    }
}
