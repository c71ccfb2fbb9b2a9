/*
 * Handles the result of refreshing subscription purchases. It retries on failure and records
 * bought lifetime subscriptions. In state NONE, or when resubscribing during loading, it chooses
 * between loading resubscription details and showing the pay popup.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.android.billingclient.api.Purchase
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State
import kotlin.Unit

internal class UpdateSubsCallback(
        private val presenter: SubscriptionPayPopupPresenter,
        private val postSuccess: (() -> Unit)?
) : (List<Purchase>?) -> Unit {

    override fun invoke(subs: List<Purchase>?) {
        // Null means the refresh failed: a retry with the same follow-up is requested only while
        // the presenter is attached, and postSuccess does not run.
        if (subs == null) {
            if (presenter.isAttached) {
                presenter.retryLoadSubs(postSuccess)
            }
            return
        }

        // Keeps only purchases whose sku is one of the lifetime product ids.
        val newBoughtSubs = subs.filter {
            it.sku in presenter.paidFeatures.lifetimeSubscriptionProductIds
        }
        presenter.boughtSubs.addAll(newBoughtSubs)

        // Because && binds tighter than ||, the branch runs in state NONE, or in LOADING when the
        // action is RESUBSCRIBE.
        if (presenter.subscriptionAction == SubscriptionAction.RESUBSCRIBE && presenter.state == State.LOADING || presenter.state == State.NONE) {
            val purchase = presenter.boughtSubs.firstOrNull {
                it.sku !in presenter.paidFeatures.lifetimeSubscriptionProductIds && !it.isAutoRenewing
            }
            // A non-renewing, non-lifetime purchase starts loading resubscription details, but
            // only when no purchases are left unhandled; otherwise the pay popup is shown.
            if (!presenter.hasUnhandledPurchases() && purchase != null) {
                presenter.showLoader()
                presenter.state = State.LOADING
                presenter.loadResubscriptionSkuDetails(purchase.sku)
            } else {
                presenter.showPopup()
                presenter.state = State.PAY_POPUP
            }
        }
        postSuccess?.invoke()
    }
}
