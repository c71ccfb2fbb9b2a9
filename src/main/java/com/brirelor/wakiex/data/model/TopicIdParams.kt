/*
 * Wraps a single topic id in a private field.
 */
package com.brirelor.wakiex.data.model

class TopicIdParams(
        private val topicId: String
)
