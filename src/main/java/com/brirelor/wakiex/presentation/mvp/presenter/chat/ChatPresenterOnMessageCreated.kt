/*
 * Wraps a ChatPresenter as a callback that forwards each newly created Message to
 * onMessageCreatedEvent.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.message.Message

private class ChatPresenterOnMessageCreated(private val presenter: ChatPresenter) : (Message) -> Unit {

    override fun invoke(message: Message) {
        presenter.onMessageCreatedEvent(message)
    }
}
