/*
 * Callbacks for topics written by others: muting the author or reporting the topic.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.Topic

interface OthersTopicActionsListener {

    fun onMuteAuthorClick(topic: Topic)
    /**
     * The ComplaintReason is nullable, so a report may arrive without a reason.
     */
    fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?)

}
