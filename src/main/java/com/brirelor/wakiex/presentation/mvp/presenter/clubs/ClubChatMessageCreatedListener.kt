/*
 * A function object holding a ClubChatPresenter; invoking it with a ClubChatMessage calls the
 * presenter's onClubChatMessageCreatedEvent with that message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubChatMessage

private class ClubChatMessageCreatedListener(
        private val receiver: ClubChatPresenter
) : (ClubChatMessage) -> Unit {

    override fun invoke(message: ClubChatMessage) {
        receiver.onClubChatMessageCreatedEvent(message)
    }

}
