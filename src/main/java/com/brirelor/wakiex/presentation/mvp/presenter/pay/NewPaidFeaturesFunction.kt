/*
 * Passes each PaidFeatures value it receives to the presenter's onNewPaidFeatures.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import kotlin.Unit

internal class NewPaidFeaturesFunction(
        private val receiver: SubscriptionPayPopupPresenter
) : (PaidFeatures) -> Unit {

    override fun invoke(t: PaidFeatures) {
        receiver.onNewPaidFeatures(t)
    }
}
