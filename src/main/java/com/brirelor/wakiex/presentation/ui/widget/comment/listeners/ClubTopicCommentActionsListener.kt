/*
 * Callback for removing a topic comment's author from the club, given the whole TopicComment.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.wakiex.domain.model.topic.TopicComment

interface ClubTopicCommentActionsListener {
    fun onRemoveAuthorFromClubClick(comment: TopicComment)
}
