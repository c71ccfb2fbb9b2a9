/*
 * Names the two content types a mention can point to: TOPIC and TOPIC_COMMENT.
 */
package com.brirelor.wakiex.domain.model.users

enum class MentionContentType {
    TOPIC,
    TOPIC_COMMENT
}
