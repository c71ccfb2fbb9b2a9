/*
 * Pairs a topicId with a userId, both required strings.
 */
package com.brirelor.wakiex.data.model

class LimitTopicCommentParams(
        private val topicId: String,
        private val userId: String
)
