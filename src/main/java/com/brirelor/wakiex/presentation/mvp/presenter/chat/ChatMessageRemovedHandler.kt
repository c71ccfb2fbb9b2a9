/*
 * Adapts ChatPresenter to a message-removed callback. Each ChatMessageRemovedEvent goes unchanged
 * to onChatMessageRemovedEvent, and this class adds no filtering or state of its own.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent

internal class ChatMessageRemovedHandler(
    private val presenter: ChatPresenter
) : Function1<ChatMessageRemovedEvent, Unit> {

    override fun invoke(event: ChatMessageRemovedEvent) {
        presenter.onChatMessageRemovedEvent(event)
    }
}
