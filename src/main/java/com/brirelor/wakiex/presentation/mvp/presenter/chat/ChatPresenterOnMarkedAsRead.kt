/*
 * Wraps a ChatPresenter as a callback that forwards each MarkedAsReadEvent to onMarkedAsReadEvent
 * unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent

private class ChatPresenterOnMarkedAsRead(private val presenter: ChatPresenter) : (MarkedAsReadEvent) -> Unit {

    override fun invoke(event: MarkedAsReadEvent) {
        presenter.onMarkedAsReadEvent(event)
    }
}
