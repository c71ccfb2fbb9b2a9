/*
 * Wraps the profile view model as a function that passes each PaidFeatures value to
 * onPaidFeaturesUpdated.
 */
package com.brirelor.wakiex.presentation.profile

import com.brirelor.wakiex.domain.model.pay.PaidFeatures

/**
 * Платежи
 */
internal class PaidFeaturesUpdatedHandler(private val viewModel: UserProfileViewModelImpl) : ((PaidFeatures) -> Unit) {
    override fun invoke(features: PaidFeatures) = viewModel.onPaidFeaturesUpdated(features)
}
