/*
 * Takes a message id String and passes it on unchanged to the presenter's
 * onClubChatMessageNeedModReactionRemovedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

private class ClubChatMessageNeedModReactionRemovedListener(
        private val receiver: ClubChatPresenter
) : (String) -> Unit {

    override fun invoke(messageId: String) {
        receiver.onClubChatMessageNeedModReactionRemovedEvent(messageId)
    }

}
