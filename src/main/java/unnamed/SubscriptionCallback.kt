/*
 * Runs a two-step purchase load for the HTML subscription popup presenter. Kind 0 replaces the
 * presenter's purchases with the first list and queries again with a kind 1 callback. Kind 1
 * appends the purchases of offered products and may restart a lapsed subscription before calling
 * onComplete. Any other kind only schedules a retry of onComplete. A null list at either step
 * reports a load error if the view is attached and never calls onComplete.
 */
package unnamed

import com.android.billingclient.api.Purchase
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity

class SubscriptionCallback(
    @JvmField val presenter: HtmlSubscriptionPayPopupPresenter,
    @JvmField val onComplete: Function0<Unit>,
    @JvmField val kind: Int
) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val u = presenter
        val block = onComplete
        when (kind) {
            0 -> {
                val purchases = u.purchases
                val list = p1 as List<Purchase>?
                if (list == null) {
                    if (u.isAttached) u.handleLoadError(block)
                } else {
                    // Clearing first makes the kind 1 step build on this list alone rather than on
                    // purchases left from an earlier load.
                    purchases.clear()
                    purchases.addAll(list)
                    u.billing.queryPurchases(u.getPopupId(), SubscriptionCallback(u, block, 1))
                }
            }

            1 -> {
                val purchases = u.purchases
                val e = p1 as List<Purchase>?
                val resubscribing = PurchaseState.RESUBSCRIBING
                if (e == null) {
                    if (u.isAttached) u.handleLoadError(block)
                    // Returning here skips onComplete for this failed load.
                    return Unit
                }
                // Keep only the purchases that belong to the offered products
                val owned = ArrayList<Purchase>()
                for (purchase in e) {
                    if (u.paidFeatures.productIds.contains(PurchaseUtils.getProductId(purchase))) {
                        owned.add(purchase)
                    }
                }
                // Purchases are appended, so the list now holds the kind 0 results plus the
                // offered ones from this step.
                purchases.addAll(owned)
                // Because && binds tighter than ||, this holds for the RESUBSCRIBE action in
                // RESUBSCRIBING state, or for RESUBSCRIBE_PENDING state with any action.
                if (u.action == SubscriptionAction.RESUBSCRIBE && u.state == resubscribing ||
                    u.state == PurchaseState.RESUBSCRIBE_PENDING
                ) {
                    // Look for a purchase outside the offered products that no longer renews
                    var lapsed: Purchase? = null
                    // The appended entries all belong to offered products, so a match here can
                    // only come from the kind 0 list; the first non-renewing one is taken.
                    for (purchase in purchases) {
                        if (!u.paidFeatures.productIds.contains(PurchaseUtils.getProductId(purchase)) &&
                            !purchase.isAutoRenewing
                        ) {
                            lapsed = purchase
                            break
                        }
                    }
                    if (!u.hasActiveSubscription() && lapsed != null) {
                        val view = u.view as HtmlSubscriptionPayPopupActivity?
                        view?.showProgress()
                        // State becomes RESUBSCRIBING before the purchase flow starts. The lapsed
                        // product's id goes both to processPurchase and to its result callback.
                        u.state = resubscribing
                        val productId = PurchaseUtils.getProductId(lapsed)
                        u.billing.processPurchase(u.getPopupId(), productId, PurchaseResultCallback(u, productId, 0))
                    } else {
                        u.showOffers()
                        u.state = IdlePurchaseState.INSTANCE
                    }
                }
                // Reached after either resubscribe branch and also when no resubscribe applies.
                block.invoke()
            }

            else -> {
                // Kinds other than 0 and 1 defer onComplete through scheduleRetry.
                u.scheduleRetry(CallbackRunner(block, 2))
            }
        }

        return Unit
    }
}
