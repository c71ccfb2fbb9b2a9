/*
 * Passes connection-reset events to onConnectionResetEvent. The event type is nullable and a null
 * is passed through as is, so the presenter method must accept null.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent

internal class ConnectionResetHandler(
    private val presenter: ChatPresenter
) : Function1<ConnectionResetEvent?, Unit> {

    override fun invoke(event: ConnectionResetEvent?) {
        presenter.onConnectionResetEvent(event)
    }
}
