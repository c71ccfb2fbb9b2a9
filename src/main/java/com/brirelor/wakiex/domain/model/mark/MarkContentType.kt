package com.brirelor.wakiex.domain.model.mark

/**
 * Kinds of content a mark can be attached to.
 */
enum class MarkContentType {
    TOPIC_COMMENT,
    TOPIC,
    CHAT_MESSAGE,
    CLUB_CHAT_MESSAGE
}
