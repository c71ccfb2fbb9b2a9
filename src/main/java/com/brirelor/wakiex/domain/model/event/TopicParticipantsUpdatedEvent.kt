/*
 * Holds a topic's participant count and list, read from JSON key "content".
 */
package com.brirelor.wakiex.domain.model.event

import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.google.gson.annotations.SerializedName

data class TopicParticipantsUpdatedEvent(
        val topicId: String,
        val count: Int,

        @SerializedName("content")
        val list: List<TopicParticipant>
) {
    /**
     * Packs count and list into an EntityList.
     */
    fun toEntityList() = EntityList(count, list)
}
