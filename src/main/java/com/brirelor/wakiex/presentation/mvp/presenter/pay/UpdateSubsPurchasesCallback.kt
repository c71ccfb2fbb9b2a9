/*
 * Receives the user's subscription purchases and decides what the popup shows next. A null list
 * means loading failed and triggers a retry that carries postSuccess along. Otherwise it records
 * matching purchases in boughtSubs, then either starts a resubscription flow or shows the HTML
 * popup, and finally runs postSuccess.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.android.billingclient.api.Purchase
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.model.SubscriptionAction

internal class UpdateSubsPurchasesCallback(
        private val presenter: HtmlSubscriptionPayPopupPresenter,
        private val postSuccess: (() -> Unit)?
) : (List<Purchase>?) -> Unit {

    override fun invoke(purchases: List<Purchase>?) {
        if (purchases == null) {
            if (presenter.isAttached) {
                presenter.retryLoadSubs(postSuccess)

            }
        } else {
            // Only purchases whose sku is a lifetime product id are added.
            presenter.boughtSubs.addAll(
                    purchases.filter { presenter.paidFeatures.lifetimeSubscriptionProductIds.contains(it.sku) }
            )
            // Because && binds tighter than ||, this runs when the action is RESUBSCRIBE and the
            // state is Loading, or whenever the state is None.
            if (presenter.subscriptionAction == SubscriptionAction.RESUBSCRIBE &&
                    presenter.state == HtmlSubscriptionPayPopupPresenter.State.Loading ||
                    presenter.state == HtmlSubscriptionPayPopupPresenter.State.None
            ) {
                val repurchaseSub = presenter.boughtSubs.firstOrNull {
                    !presenter.paidFeatures.lifetimeSubscriptionProductIds.contains(it.sku) &&
                            !it.isAutoRenewing
                }

                // Resubscription starts only when nothing is left unhandled and a non-lifetime,
                // non-renewing purchase exists; the state is set to Loading before its details
                // load.
                if (!presenter.hasUnhandledPurchases() && repurchaseSub != null) {
                    presenter.showLoader()
                    presenter.state = HtmlSubscriptionPayPopupPresenter.State.Loading
                    presenter.loadResubscriptionSkuDetails(repurchaseSub.sku)

                } else {
                    presenter.showActualHtmlPopup()
                    presenter.state = HtmlSubscriptionPayPopupPresenter.State.HtmlPopup
                }
            }
            // Runs on every non-null result, whichever branch was taken.
            postSuccess?.invoke()
        }
    }

}
