/*
 * Relays the String id it is invoked with to ClubChatPresenter.onClubChatMessageRemovedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private class ClubChatMessageRemovedListener(
        private val receiver: ClubChatPresenter
) : (String) -> Unit {

    override fun invoke(messageId: String) {
        receiver.onClubChatMessageRemovedEvent(messageId)
    }

}
