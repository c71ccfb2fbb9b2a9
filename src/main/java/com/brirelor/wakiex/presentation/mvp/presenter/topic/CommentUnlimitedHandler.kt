/*
 * Forwards TopicCommentLimitedEvent values to onCommentUnlimited on the bound TopicPresenter, so
 * the same event type drives both the limited and the unlimited handlers.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommentUnlimitedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onCommentUnlimited", "onCommentUnlimited(Lcom/brirelor/wakiex/domain/model/event/TopicCommentLimitedEvent;)V", 0), Function1<TopicCommentLimitedEvent, Any?> {

    /**
     * The cast fails unless the receiver is a non-null TopicPresenter.
     */
    override fun invoke(it: TopicCommentLimitedEvent) {
        (receiver as TopicPresenter).onCommentUnlimited(it)
    }
}
