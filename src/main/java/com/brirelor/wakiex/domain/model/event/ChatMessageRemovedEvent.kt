package com.brirelor.wakiex.domain.model.event

/**
 * A message removed from a chat: the chat and the message ids.
 */
data class ChatMessageRemovedEvent(
        val chatId: String,
        val messageId: String
)
