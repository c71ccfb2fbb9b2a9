/*
 * Holds a comment id, its topic id and a reaction type as one value.
 */
package com.brirelor.wakiex.domain.model.activity

import com.brirelor.wakiex.domain.model.mark.ReactionType

data class ActivityContentTopicCommentLike(
        val commentId: String,
        val topicId: String,
        val reactionType: ReactionType
)
