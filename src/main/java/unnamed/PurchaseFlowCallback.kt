/*
 * Runs the subscription popup's product lookup as a callback with two modes. In mode 0 it receives
 * the SKU details list. An empty list cancels any pending retry and schedules one delayed tick.
 * That tick's mode-1 callback queries the profile interactor again and passes a fresh mode-0
 * callback. A non-empty list hides the visible panel or fades in the content and marks the popup
 * as resubscription. It then logs a payment event and hands the first SKU to the presenter. Every
 * mode other than 0 ignores its argument and issues the query. All shared state, including the
 * retry subscription in resultDisposable, lives on the host presenter.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import android.view.View
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState

class PurchaseFlowCallback(
    val host: SubscriptionPayPopupPresenter,
    val sourceTag: String,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val skuList = result as List<SkuDetails>
                if (skuList.isEmpty()) {
                    // No products yet: ask again once after a short delay
                    if (host.view != null) {
                        // Cancelling the earlier subscription before replacing it keeps at most
                        // one delayed retry outstanding.
                        host.resultDisposable?.unsubscribe()
                        // take(1) fires one tick after 500 ms. Its mode-1 callback asks again with
                        // a mode-0 callback, so retries continue while the list is empty and
                        // a view stays attached.
                        host.resultDisposable = Observable.interval(
                                500L,
                                500L,
                                TimeUnit.MILLISECONDS,
                                Schedulers.computation(),
                            )
                            .take(1)
                            .onBackpressureLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { tick -> PurchaseFlowCallback(host, sourceTag, 1).invoke(tick) }
                    }
                } else {
                    (host.view as SubscriptionPayPopupActivity?)?.apply {
                        // Only the first visible panel slides out, checked in the order header,
                        // footer, popup. When none is visible, the content view fades in instead.
                        when {
                            headerView?.visibility == View.VISIBLE ->
                                slideOutView(headerView!!, headerOffset, null)
                            footerView?.visibility == View.VISIBLE ->
                                slideOutView(footerView!!, footerOffset, null)
                            popupView.visibility == View.VISIBLE ->
                                slideOutView(popupView, popupOffset, null)
                            else ->
                                fadeInView(contentView, null)
                        }
                        // Both loaders are hidden whichever animation branch ran above.
                        loaderView.visibility = View.GONE
                        loaderProcessingView.visibility = View.GONE
                    }
                    // The state change and the event below run even when no view is attached. Only
                    // the UI steps depend on the null-safe cast.
                    host.popupState = PopupState.RESUBSCRIPTION
                    val sub = host.paidFeatures.activeSub
                    // is_trial is the active subscription's trial flag as text, or "false" when
                    // there is none. product_code is the first SKU, the same one passed on for
                    // purchase.
                    host.trackPaymentEvent(
                        "payment_begin",
                        mapOf(
                            "is_trial" to (sub?.let { it.isTrial.toString() } ?: "false"),
                            "product_code" to skuList.first().sku,
                        ),
                    )
                    (host.view as SubscriptionPayPopupActivity?)?.let { host.onSkuDetailsSelected(it, skuList.first()) }
                }
            }
            else -> host.profileInteractor.querySubSkuDetails(
                host.getPaidFeatureName(),
                sourceTag,
                PurchaseFlowCallback(host, sourceTag, 0),
            )
        }
    }
}
