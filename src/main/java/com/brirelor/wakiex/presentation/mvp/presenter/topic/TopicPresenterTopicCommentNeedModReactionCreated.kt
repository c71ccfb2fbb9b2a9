/*
 * Forwards each created TopicCommentNeedModReaction unchanged to the presenter's
 * onTopicCommentNeedModReactionCreated handler, holding only the presenter as state.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction

internal class TopicPresenterTopicCommentNeedModReactionCreated(
        private val presenter: TopicPresenter
) : (TopicCommentNeedModReaction) -> Unit {

    override fun invoke(topicCommentNeedModReaction: TopicCommentNeedModReaction) {
        presenter.onTopicCommentNeedModReactionCreated(topicCommentNeedModReaction)
    }

}
