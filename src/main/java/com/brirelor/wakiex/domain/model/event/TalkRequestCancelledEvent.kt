/*
 * Event payload pairing a topic id with a user id.
 */
package com.brirelor.wakiex.domain.model.event

data class TalkRequestCancelledEvent(
        val topicId: String,
        val userId: String
)
