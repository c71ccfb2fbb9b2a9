/*
 * Adapts ChatPresenter to a gift-update callback by passing each GiftUpdatedEvent unchanged to
 * onGiftUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent

internal class GiftUpdatedHandler(
    private val presenter: ChatPresenter
) : Function1<GiftUpdatedEvent, Unit> {

    override fun invoke(event: GiftUpdatedEvent) {
        presenter.onGiftUpdatedEvent(event)
    }
}
