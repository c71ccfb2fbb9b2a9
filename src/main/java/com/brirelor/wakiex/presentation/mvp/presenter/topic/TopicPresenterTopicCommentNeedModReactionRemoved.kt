/*
 * Forwards the comment id from each removal to the presenter's
 * onTopicCommentNeedModReactionRemoved handler.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

internal class TopicPresenterTopicCommentNeedModReactionRemoved(
        private val presenter: TopicPresenter
) : (String) -> Unit {

    override fun invoke(commentId: String) {
        presenter.onTopicCommentNeedModReactionRemoved(commentId)
    }

}
