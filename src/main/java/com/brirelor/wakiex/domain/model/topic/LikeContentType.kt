/*
 * Tells whether a like applies to a topic or to a topic comment.
 */
package com.brirelor.wakiex.domain.model.topic

enum class LikeContentType {
    TOPIC,
    TOPIC_COMMENT
}
