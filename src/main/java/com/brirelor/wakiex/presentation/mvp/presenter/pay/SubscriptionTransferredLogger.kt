/*
 * Success handler for a transferred subscription: logs the payment and closes the popup with
 * SUBSCRIPTION_TRANSFERRED status, ignoring the PaidFeatures value it receives.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import kotlin.Unit
import timber.log.Timber

internal class SubscriptionTransferredLogger(
        private val payment: Payment,
        private val presenter: SubscriptionPayPopupPresenter
) : (PaidFeatures) -> Unit {

    override fun invoke(it: PaidFeatures) {
        Timber.tag("Maseratization").d("Sub transferred successfully: $payment")
        presenter.dismissView(SubscriptionPayPopupPresenter.FinishStatus.SUBSCRIPTION_TRANSFERRED)
    }
}
