/*
 * Combines seven comment listener interfaces into one type and adds a callback for retrying the
 * comment load.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

interface CommentActionsListener :
        OthersCommentActionsListener,
        CommonCommentActionsListener,
        OwnCommentActionsListener,
        CommentModerActionsListener,
        CommentFailedActionsListener,
        TopicOwnerCommentActionsListener,
        ClubTopicCommentActionsListener {

    fun onRetryLoadCommentsClicked()
}
