/*
 * Report callback for a topic comment; the complaint reason may be null.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.TopicComment

interface OthersCommentActionsListener {
    fun onReportToCommentClick(comment: TopicComment, complaintReason: ComplaintReason?)
}
