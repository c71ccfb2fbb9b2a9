/*
 * Forwards a nullable ConnectionResetEvent to onConnectionResetEvent; a null argument is passed
 * through as is, so the presenter receives it too.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent

private class ConnectionResetListener(
        private val receiver: ClubChatPresenter
) : (ConnectionResetEvent?) -> Unit {

    override fun invoke(event: ConnectionResetEvent?) {
        receiver.onConnectionResetEvent(event)
    }

}
