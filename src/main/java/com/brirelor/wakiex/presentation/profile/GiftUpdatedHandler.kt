/*
 * Wraps the profile view model as a function that passes each GiftUpdatedEvent to
 * onGiftUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.profile

import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent

internal class GiftUpdatedHandler(private val viewModel: UserProfileViewModelImpl) : ((GiftUpdatedEvent) -> Unit) {
    override fun invoke(event: GiftUpdatedEvent) = viewModel.onGiftUpdatedEvent(event)
}
