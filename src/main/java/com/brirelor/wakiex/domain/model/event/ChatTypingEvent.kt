/*
 * Typing notice naming chat, user and ChatTypingType; all three decide equality.
 */
package com.brirelor.wakiex.domain.model.event

import com.brirelor.wakiex.domain.model.chat.ChatTypingType

data class ChatTypingEvent(
        val chatId: String,
        val userId: String,
        val type: ChatTypingType
)
