/*
 * Pairs a topic id with a talk role as one immutable value.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentTalkTopic(
        val role: TalkRole,
        val topicId: String
)
