/*
 * Pairs a topic id with a reaction type as one immutable value.
 */
package com.brirelor.wakiex.domain.model.activity

import com.brirelor.wakiex.domain.model.mark.ReactionType

data class ActivityContentTopicLike(
    val topicId: String,
    val reactionType: ReactionType
)
