package com.brirelor.wakiex.domain.model.chat

/**
 * Contains chat typing types
 */
enum class ChatTypingType {
    TEXT,
    VOICE
}
