/*
 * Holds a topicId and text, plus a quoteId that may be null.
 */
package com.brirelor.wakiex.data.model

class CreateTopicCommentParams(
        private val topicId: String,
        private val text: String,
        private val quoteId: String?,
)
