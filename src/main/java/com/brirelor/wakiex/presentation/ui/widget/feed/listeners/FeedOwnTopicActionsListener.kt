/*
 * Callbacks for the author's own topic: comment restrictions, editing, and removal.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.topic.Topic

interface FeedOwnTopicActionsListener {

    fun onSetCommentRestrictionsClick(topic: Topic)
    /**
     * Removal receives only the topic id, while the other two callbacks receive the whole Topic.
     */
    fun onRemoveTopicClick(topicId: String)
    fun onTopicEditClick(topic: Topic)

}
