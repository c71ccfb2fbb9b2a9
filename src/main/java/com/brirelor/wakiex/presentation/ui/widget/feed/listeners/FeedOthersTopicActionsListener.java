/*
 * Callback for feed actions on a topic: muting its author, or reporting the topic along with a
 * ComplaintReason.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners;

import com.brirelor.wakiex.domain.model.moderation.ComplaintReason;
import com.brirelor.wakiex.domain.model.topic.Topic;

public interface FeedOthersTopicActionsListener {
    void onMuteAuthorClick(Topic topic);

    void onReportToTopicClick(Topic topic, ComplaintReason complaintReason);
}
