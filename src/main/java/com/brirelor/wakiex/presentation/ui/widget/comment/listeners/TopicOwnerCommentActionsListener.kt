/*
 * Limit callback for a topic comment, given the whole comment.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.wakiex.domain.model.topic.TopicComment

interface TopicOwnerCommentActionsListener {
    fun onLimitClick(comment: TopicComment)
}
