/*
 * Handles the results of billing queries for DirectPayPopupPresenter, with mode picking which step
 * of a chain this instance serves. Purchase lookups run in one of two ways. Mode 1 replaces
 * owner.purchases with subscriptions, then queries in-app purchases under mode 4, which appends
 * only lifetime ones before calling callback. Mode 0 instead fills the list with non-lifetime
 * in-app purchases. Product lookup starts in the default mode with subscription details and falls
 * back to in-app details under mode 2; both set owner.selectedProduct.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.util.concurrent.TimeUnit

class PurchaseCallback(
    val owner: DirectPayPopupPresenter,
    val callback: (() -> Unit)?,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val purchases = arg as List<Purchase>?
                if (purchases == null) {
                    // A null list is not treated as empty: it restarts polling, but only while
                    // owner is attached.
                    if (owner.isAttached) {
                        owner.startPolling(callback)
                    }
                } else {
                    owner.purchases.clear()
                    // in-app purchases that are not lifetime subscriptions
                    val skuPurchases = purchases.partition {
                        owner.paidFeatures.lifetimeSubscriptionProductIds.contains(PurchaseUtils.getProductId(it))
                    }
                    // Only the non-lifetime half is kept, so for in-app purchases B (lifetime) and
                    // C the list becomes [C as INAPP].
                    owner.purchases.addAll(skuPurchases.second.map { PurchaseItem(PurchaseType.INAPP, it) })
                    callback!!.invoke()
                }
            }
            1 -> {
                val purchases = arg as List<Purchase>?
                if (purchases == null) {
                    if (owner.isAttached) {
                        owner.startPolling(callback)
                    }
                } else {
                    owner.purchases.clear()
                    owner.purchases.addAll(purchases.map { PurchaseItem(PurchaseType.SUB, it) })
                    // Mode 4 appends without clearing, so the subscription items added here stay
                    // in the list it finishes.
                    owner.billingManager.queryInAppPurchases(owner.sessionId, PurchaseCallback(owner, callback, 4))
                }
            }
            2 -> {
                val skuDetails = arg as List<SkuDetails>
                if (skuDetails.isEmpty()) {
                    if (owner.isAttached) {
                        owner.billingSubscription?.unsubscribe()
                        // retry once after a short delay
                        owner.billingSubscription = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .compose(od1.c_2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CallbackWrapper(7, DirectPayTickCallback(owner, 0)))
                    }
                } else {
                    // The type comes from owner.productCode rather than the returned SKU, and only
                    // the first entry of skuDetails is used.
                    val type = if (owner.paidFeatures.lifetimeSubscriptionProductIds.contains(owner.productCode)) {
                        PurchaseType.LIFETIME_SUB
                    } else {
                        PurchaseType.INAPP
                    }
                    owner.selectedProduct = PayState(type, skuDetails.first())
                    callback?.invoke()
                }
            }
            3 -> {
                owner.queryPurchases(Function0Adapter(callback, 0))
            }
            4 -> {
                val purchases = arg as List<Purchase>?
                if (purchases == null) {
                    if (owner.isAttached) {
                        owner.startPolling(callback)
                    }
                } else {
                    // in-app purchases that are lifetime subscriptions
                    val skuPurchases = purchases.partition {
                        owner.paidFeatures.lifetimeSubscriptionProductIds.contains(PurchaseUtils.getProductId(it))
                    }
                    // For subscriptions [A] then in-app purchases [B lifetime, C], the list ends
                    // as [A SUB, B LIFETIME_SUB], and C is dropped.
                    owner.purchases.addAll(skuPurchases.first.map { PurchaseItem(PurchaseType.LIFETIME_SUB, it) })
                    callback!!.invoke()
                }
            }
            else -> {
                val skuDetails = arg as List<SkuDetails>
                if (skuDetails.isNotEmpty()) {
                    owner.selectedProduct = PayState(PurchaseType.SUB, skuDetails.first())
                    callback?.invoke()
                } else {
                    // No subscription product matched, so the same code is looked up as an in-app
                    // product and handled by mode 2.
                    owner.billingManager.queryInAppSkuDetails(owner.sessionId, listOf(owner.productCode), PurchaseCallback(owner, callback, 2))
                }
            }
        }
        return Unit
    }
}
