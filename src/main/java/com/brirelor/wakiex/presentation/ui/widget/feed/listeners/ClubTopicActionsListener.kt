/*
 * A single callback that asks to remove a topic's author from a club.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.topic.Topic

interface ClubTopicActionsListener {

    fun onRemoveAuthorFromClubClick(topic: Topic)
}
