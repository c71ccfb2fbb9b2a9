/*
 * Wraps onCommentCreated of one bound TopicPresenter as a single-argument function over
 * TopicComment.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.topic.TopicComment
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommentCreatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onCommentCreated", "onCommentCreated(Lcom/brirelor/wakiex/domain/model/topic/TopicComment;)V", 0), Function1<TopicComment, Any?> {

    /**
     * The presenter call returns Unit, which satisfies the declared Any? result.
     */
    override fun invoke(it: TopicComment) {
        (receiver as TopicPresenter).onCommentCreated(it)
    }
}
