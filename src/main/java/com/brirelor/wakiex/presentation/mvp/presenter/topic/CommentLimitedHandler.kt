/*
 * Forwards TopicCommentLimitedEvent values to onCommentLimited on the bound TopicPresenter;
 * CommentUnlimitedHandler takes the same event type but calls onCommentUnlimited.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommentLimitedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onCommentLimited", "onCommentLimited(Lcom/brirelor/wakiex/domain/model/event/TopicCommentLimitedEvent;)V", 0), Function1<TopicCommentLimitedEvent, Any?> {

    /**
     * If the receiver is null or of another type, the cast throws.
     */
    override fun invoke(it: TopicCommentLimitedEvent) {
        (receiver as TopicPresenter).onCommentLimited(it)
    }
}
