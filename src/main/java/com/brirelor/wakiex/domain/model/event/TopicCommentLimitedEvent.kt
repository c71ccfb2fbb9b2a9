/*
 * Event payload with topic id, user id and optional text.
 */
package com.brirelor.wakiex.domain.model.event

data class TopicCommentLimitedEvent(
        val topicId: String,
        val userId: String,
        val text: String?
)
