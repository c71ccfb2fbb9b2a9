package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView

/**
 * Discuss / skip actions of an active topic card; FeedCardActionsListener includes them.
 */
interface SimpleTopicActionsListener {

    fun onDiscussClick(topic: Topic, location: ActiveTopicItemView.Location = ActiveTopicItemView.Location.FEED) {}
    fun onSkipClick(topic: Topic) {}
}
