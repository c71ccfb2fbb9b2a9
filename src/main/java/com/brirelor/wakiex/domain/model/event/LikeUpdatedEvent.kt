/*
 * Reaction update for one content item: total count plus per-reaction counters and users.
 */
package com.brirelor.wakiex.domain.model.event

import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.LikeContentType
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key avatars into reactedUsers.
 */
data class LikeUpdatedEvent(
        val contentType: LikeContentType,
        val contentId: String,
        val count: Int,
        val counters: Map<ReactionType, Int>,
        @SerializedName("avatars") val reactedUsers: Map<ReactionType, List<ReactedUser>>
)
