/*
 * Adapts ChatPresenter to the new-gift-counter callback by passing each NewGiftCounterUpdatedEvent
 * unchanged to onNewGiftCounterUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent

internal class NewGiftCounterUpdatedHandler(
    private val presenter: ChatPresenter
) : Function1<NewGiftCounterUpdatedEvent, Unit> {

    override fun invoke(event: NewGiftCounterUpdatedEvent) {
        presenter.onNewGiftCounterUpdatedEvent(event)
    }
}
