/*
 * Forwards each ClubChatMessageNeedModReaction passed to this function object to the held
 * ClubChatPresenter's onClubChatMessageNeedModReactionCreatedEvent, unchanged and on the caller's
 * thread.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction

private class ClubChatMessageNeedModReactionCreatedListener(
        private val receiver: ClubChatPresenter
) : (ClubChatMessageNeedModReaction) -> Unit {

    override fun invoke(reaction: ClubChatMessageNeedModReaction) {
        receiver.onClubChatMessageNeedModReactionCreatedEvent(reaction)
    }

}
