/*
 * Holds the id of one topic comment together with its topic and creation time, as a plain value
 * that is not parcelable. Two instances are equal only when id, topicId and created all match, and
 * hashCode mixes the same three fields with the multiplier 31.
 */
package com.brirelor.wakiex.domain.model.topic

import com.brirelor.wakiex.domain.model.datetime.WDateTime

class TopicCommentNeedModReaction(
    val id: String,
    val topicId: String,
    val created: WDateTime
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicCommentNeedModReaction) return false

        if (id != other.id) return false
        if (topicId != other.topicId) return false
        return created == other.created
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + topicId.hashCode()
        result = 31 * result + created.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopicCommentNeedModReaction(id=$id, topicId=$topicId, created=$created)"
    }
}
