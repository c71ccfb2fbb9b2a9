/*
 * First step of loading SKU details: after subscription details arrive, it requests the in-app
 * details and hands the subscription list to InappSkuDetailsCallback, which merges both lists.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.android.billingclient.api.SkuDetails

internal class SubSkuDetailsCallback(
        private val subIds: List<String>,
        private val presenter: HtmlSubscriptionPayPopupPresenter,
        private val inappIds: List<String>
) : (List<SkuDetails>) -> Unit {

    override fun invoke(subSkuDetails: List<SkuDetails>) {
        // An incomplete result restarts the whole load while attached; otherwise it is dropped.
        if (subSkuDetails.size < subIds.size) {
            if (presenter.isAttached) presenter.retryLoadSkuDetails()

        } else {
            presenter.billingManager.getInappSkuDetailsList(
                    inappIds, InappSkuDetailsCallback(
                    inappIds = inappIds, presenter = presenter, subSkuDetails = subSkuDetails
            )
            )
        }
    }

}
