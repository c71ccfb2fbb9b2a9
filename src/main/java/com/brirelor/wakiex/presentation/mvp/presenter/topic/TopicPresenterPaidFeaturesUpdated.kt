/*
 * Forwards each paid-features update, null included, unchanged to the presenter's
 * onPaidFeaturesUpdated handler without inspecting it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.pay.PaidFeatures

internal class TopicPresenterPaidFeaturesUpdated(
        private val presenter: TopicPresenter
) : (PaidFeatures?) -> Unit {

    override fun invoke(features: PaidFeatures?) {
        presenter.onPaidFeaturesUpdated(features)
    }

}
