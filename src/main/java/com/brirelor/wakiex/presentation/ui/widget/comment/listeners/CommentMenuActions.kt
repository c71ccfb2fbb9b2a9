package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicComment
import unnamed.TextHighlighter

/**
 * A comment menu item's click, handed to the action listener the item belongs to (the comment views
 * all build the same menu). Always reports the click as consumed, even for unknown ids or null listeners.
 */
fun onCommentMenuItemClick(
        itemId: Int,
        comment: TopicComment,
        common: CommonCommentActionsListener?,
        topicOwner: TopicOwnerCommentActionsListener?,
        others: OthersCommentActionsListener?,
        own: OwnCommentActionsListener?,
        moder: CommentModerActionsListener?,
        clubTopic: ClubTopicCommentActionsListener?
): Boolean {
    when (itemId) {
        R.id.action_reply -> common?.onCommentReply(comment)
        R.id.action_limit -> topicOwner?.onLimitClick(comment)
        R.id.action_report -> others?.onReportToCommentClick(comment, null)
        R.id.action_delete -> own?.onRemoveCommentClick(comment.id)
        R.id.action_violate -> moder?.onViolateCommentClick(comment)
        R.id.action_unsure -> moder?.onUnsureCommentClick(comment.id)
        R.id.action_copy_profile_link -> moder?.onCopyProfileLinkClick(comment.author!!.id)
        R.id.action_mark_ok -> moder?.onMarkCommentAsOkClick(comment)
        R.id.action_delete_n_ban -> moder?.onDeleteCommentAndBanClick(comment.id, comment.author!!.id)
        // Copies the string form of the highlighted text rather than the raw comment text.
        R.id.action_copy_text -> common?.onCopyCommentTextClicked(TextHighlighter.highlight(comment.text!!).toString())
        R.id.action_copy_comment_link -> common?.onCopyCommentLinkClicked(comment.id)
        R.id.action_remove_user -> clubTopic?.onRemoveAuthorFromClubClick(comment)
        R.id.action_remove_mention -> common?.onRemoveMentionClick(comment)
    }
    return true
}
