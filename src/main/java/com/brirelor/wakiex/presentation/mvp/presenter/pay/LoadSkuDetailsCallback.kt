/*
 * First step of loading store details: checks the subscription details, then requests the in-app
 * details and passes both lists on to the next callback.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.android.billingclient.api.SkuDetails
import kotlin.Unit

internal class LoadSkuDetailsCallback(
        private val subIds: List<String>,
        private val presenter: SubscriptionPayPopupPresenter,
        private val inappIds: List<String>
) : (List<SkuDetails>) -> Unit {

    override fun invoke(subSkuDetails: List<SkuDetails>) {
        // Fewer details than requested ids counts as a failed load, and a retry is asked for only
        // while the presenter is attached.
        if (subSkuDetails.size < subIds.size) {
            if (presenter.isAttached) {
                presenter.retryLoadSkuDetails()
            }
            return
        }

        presenter.billingManager.getInappSkuDetailsList(
                inappIds,
                LoadSkuDetailsInappCallback(inappIds, presenter, subSkuDetails)
        )
    }
}
