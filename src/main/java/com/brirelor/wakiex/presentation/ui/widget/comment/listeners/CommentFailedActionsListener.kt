/*
 * Delete and retry callbacks for failed topic comments, each receiving the full comment.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.wakiex.domain.model.topic.TopicComment

interface CommentFailedActionsListener {
    fun onDeleteFailedCommentClick(comment: TopicComment)
    fun onRetryFailedCommentClick(comment: TopicComment)
}
