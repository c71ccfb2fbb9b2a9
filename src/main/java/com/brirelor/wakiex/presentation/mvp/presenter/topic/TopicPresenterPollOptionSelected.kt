/*
 * Merges a poll response into the poll held by the topic's first attachment, then notifies the
 * attached view that the topic changed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.topic.Topic

internal class TopicPresenterPollOptionSelected(
        private val topic: Topic,
        private val presenter: TopicPresenter
) : (Poll) -> Unit {

    override fun invoke(response: Poll) {
        // Throws when attachments is null or empty, and the next line throws when that content is
        // not a Poll.
        val attachment = topic.attachments!![0]
        val localPoll = attachment.content as Poll
        localPoll.update(response)
        presenter.view?.onTopicChanged()
    }

}
