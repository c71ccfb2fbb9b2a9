/*
 * Moderator callbacks for topic comments: marking as OK and violating take the comment, while the
 * other three take string IDs.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.wakiex.domain.model.topic.TopicComment

interface CommentModerActionsListener {
    fun onCopyProfileLinkClick(userId: String)
    fun onMarkCommentAsOkClick(comment: TopicComment)
    fun onUnsureCommentClick(commentId: String)
    fun onViolateCommentClick(comment: TopicComment)
    fun onDeleteCommentAndBanClick(commentId: String, userId: String)
}
