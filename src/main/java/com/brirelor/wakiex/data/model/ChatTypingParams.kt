package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.chat.ChatTypingType

/**
 * Chat id and what the user is typing.
 */
class ChatTypingParams(
        private val id: String,
        private val type: ChatTypingType
)
