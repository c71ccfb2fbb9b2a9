/*
 * Wraps a ChatPresenter as a callback that forwards each ChatTypingEvent to onChatTypingEvent
 * unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.ChatTypingEvent

private class ChatPresenterOnChatTyping(private val presenter: ChatPresenter) : (ChatTypingEvent) -> Unit {

    override fun invoke(event: ChatTypingEvent) {
        presenter.onChatTypingEvent(event)
    }
}
