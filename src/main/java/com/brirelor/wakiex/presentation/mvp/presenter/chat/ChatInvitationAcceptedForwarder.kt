/*
 * Wraps ChatsPresenter.onChatInvitationAccepted as a plain function, handing each accepted Chat to
 * the held presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.Chat

private class ChatInvitationAcceptedForwarder(val presenter: ChatsPresenter) : Function1<Chat, Unit> {
    override fun invoke(it: Chat) {
        presenter.onChatInvitationAccepted(it)
    }
}
