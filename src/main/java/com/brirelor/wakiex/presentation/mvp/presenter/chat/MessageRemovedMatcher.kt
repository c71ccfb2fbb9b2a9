/*
 * Message predicate bound to one removal event. It matches each message whose id equals the
 * event's messageId, so it can be passed to a filtering or removal call.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent

internal class MessageRemovedMatcher(
    private val event: ChatMessageRemovedEvent
) : Function1<Message, Boolean> {

    /**
     * Kotlin == compares the two ids with equals(), not by reference identity.
     */
    override fun invoke(message: Message) = event.messageId == message.id
}
