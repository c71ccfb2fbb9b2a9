/*
 * Wraps ChatsPresenter.onMarkedAsReadEvent as a plain function, passing each MarkedAsReadEvent
 * unchanged to the held presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent

private class MarkedAsReadForwarder(val presenter: ChatsPresenter) : Function1<MarkedAsReadEvent, Unit> {
    override fun invoke(it: MarkedAsReadEvent) {
        presenter.onMarkedAsReadEvent(it)
    }
}
