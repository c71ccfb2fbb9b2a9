/*
 * Pairs a comment id with a topic id; both are non-null strings.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentTopicComment(
        val commentId: String,
        val topicId: String
)
