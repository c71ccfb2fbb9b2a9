/*
 * Adapts ClubChatPresenter to a function type, handing every ClubTabCounter it receives straight
 * to onClubChatCounterUpdatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubTabCounter

private class ClubChatCounterUpdatedListener(
        private val receiver: ClubChatPresenter
) : (ClubTabCounter) -> Unit {

    override fun invoke(counter: ClubTabCounter) {
        receiver.onClubChatCounterUpdatedEvent(counter)
    }

}
