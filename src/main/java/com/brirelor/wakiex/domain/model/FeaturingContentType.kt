/*
 * Two kinds of featured content: a topic or a topic comment.
 */
package com.brirelor.wakiex.domain.model

enum class FeaturingContentType{
    TOPIC,
    TOPIC_COMMENT,
}
