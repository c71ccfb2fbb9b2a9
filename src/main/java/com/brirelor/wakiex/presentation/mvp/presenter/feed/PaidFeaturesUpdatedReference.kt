/*
 * Callable object holding one presenter; each invoke hands the PaidFeatures value to that
 * presenter's update handler.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

import com.brirelor.wakiex.domain.model.pay.PaidFeatures

// Reference to BaseFeedPresenter.onPaidFeaturesUpdated
internal
/**
 * The presenter stays strongly referenced for as long as this object is kept.
 */
class PaidFeaturesUpdatedReference(private val receiver: BaseFeedPresenter<*>)
    : (PaidFeatures) -> Unit {
    override fun invoke(paidFeatures: PaidFeatures) {
        receiver.onPaidFeaturesUpdated(paidFeatures)
    }
}
