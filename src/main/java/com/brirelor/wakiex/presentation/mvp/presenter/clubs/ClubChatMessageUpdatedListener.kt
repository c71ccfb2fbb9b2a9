/*
 * Wraps the presenter as a (ClubChatMessage) -> Unit function; each invocation passes the message
 * to onClubChatMessageUpdatedEvent unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubChatMessage

private class ClubChatMessageUpdatedListener(
        private val receiver: ClubChatPresenter
) : (ClubChatMessage) -> Unit {

    override fun invoke(message: ClubChatMessage) {
        receiver.onClubChatMessageUpdatedEvent(message)
    }

}
