/*
 * Callback forwarding paid-feature updates to onPaidFeaturesUpdated; a null value is passed
 * through as it is, not filtered.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.pay.PaidFeatures

private class ChatPresenterOnPaidFeaturesUpdated(private val presenter: ChatPresenter) : (PaidFeatures?) -> Unit {

    override fun invoke(features: PaidFeatures?) {
        presenter.onPaidFeaturesUpdated(features)
    }
}
