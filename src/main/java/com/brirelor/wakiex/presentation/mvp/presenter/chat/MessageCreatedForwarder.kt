/*
 * Wraps ChatsPresenter.onMessageCreated as a plain function, passing each new Message unchanged to
 * the held presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.message.Message

private class MessageCreatedForwarder(val presenter: ChatsPresenter) : Function1<Message, Unit> {
    override fun invoke(it: Message) {
        presenter.onMessageCreated(it)
    }
}
