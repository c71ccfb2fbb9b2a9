/*
 * Moderator callbacks for a topic: copying a profile link, marking a violation, unsure or OK, and
 * deleting with a ban.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.topic.Topic

interface FeedTopicModerActionsListener {

    fun onCopyProfileLinkClick(topicId: String)
    fun onViolateTopicClick(topic: Topic)
    /**
     * Takes both the topic id and the user id, so a handler can act on the topic and the author
     * together.
     */
    fun onDeleteTopicAndBanClicked(topicId: String, userId: String)
    fun onUnsureTopicClick(topicId: String)
    fun onMarkTopicAsOkClick(topic: Topic)

}
