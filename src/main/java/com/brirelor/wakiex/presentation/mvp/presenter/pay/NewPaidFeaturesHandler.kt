/*
 * Forwards newly received paid features to the presenter's onNewPaidFeatures, so callers can pass
 * this as a callback.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.brirelor.wakiex.domain.model.pay.PaidFeatures

internal class NewPaidFeaturesHandler(private val presenter: HtmlSubscriptionPayPopupPresenter) : (PaidFeatures) -> Unit {

    override fun invoke(paidFeatures: PaidFeatures) {
        presenter.onNewPaidFeatures(paidFeatures)
    }

}
