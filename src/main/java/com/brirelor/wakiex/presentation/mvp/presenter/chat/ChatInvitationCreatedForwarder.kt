/*
 * Wraps ChatsPresenter.onChatInvitationCreated as a plain function, handing each created Chat to
 * the held presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.Chat

private class ChatInvitationCreatedForwarder(val presenter: ChatsPresenter) : Function1<Chat, Unit> {
    override fun invoke(it: Chat) {
        presenter.onChatInvitationCreated(it)
    }
}
