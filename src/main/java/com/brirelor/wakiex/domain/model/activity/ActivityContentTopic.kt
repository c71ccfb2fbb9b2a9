/*
 * Wraps a single topic id; equality compares only that id.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentTopic(
        val topicId: String
)
