/*
 * Forwards each TopicParticipantsUpdatedEvent unchanged to the presenter's
 * onTopicParticipantsUpdatedEvent handler, holding only the presenter reference as state.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent

internal class TopicPresenterTopicParticipantsUpdated(
        private val presenter: TopicPresenter
) : (TopicParticipantsUpdatedEvent) -> Unit {

    override fun invoke(topicParticipantsUpdatedEvent: TopicParticipantsUpdatedEvent) {
        presenter.onTopicParticipantsUpdatedEvent(topicParticipantsUpdatedEvent)
    }

}
