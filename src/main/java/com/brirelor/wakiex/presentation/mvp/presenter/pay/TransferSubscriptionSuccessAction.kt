/*
 * Success callback for a subscription transfer. It logs the payment and closes the popup with
 * SUBSCRIPTION_TRANSFERRED, ignoring the returned paid features.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import timber.log.Timber

internal class TransferSubscriptionSuccessAction(
        private val payment: Payment,
        private val presenter: HtmlSubscriptionPayPopupPresenter
) : (PaidFeatures) -> Unit {

    override fun invoke(paidFeatures: PaidFeatures) {
        Timber.tag("Maseratization").d("Sub transferred successfully: $payment")
        presenter.dismissView(HtmlSubscriptionPayPopupPresenter.FinishStatus.SUBSCRIPTION_TRANSFERRED)
    }

}
