/*
 * Hands each UserClub it is invoked with to the wrapped ClubChatPresenter's
 * onUserClubCreatedEvent, without checking it first.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.UserClub

private class UserClubCreatedListener(
        private val receiver: ClubChatPresenter
) : (UserClub) -> Unit {

    override fun invoke(club: UserClub) {
        receiver.onUserClubCreatedEvent(club)
    }

}
