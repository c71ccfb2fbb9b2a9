/*
 * Exposes TopicPresenter.onLikeUpdatedEvent as a one-argument function bound to a single
 * presenter, and forwards each LikeUpdatedEvent to it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and flag 0 go to FunctionReferenceImpl; invoke never reads the name or signature.
 */
private class LikeUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onLikeUpdatedEvent", "onLikeUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/LikeUpdatedEvent;)V", 0), Function1<LikeUpdatedEvent, Any?> {

    override fun invoke(it: LikeUpdatedEvent) {
        (receiver as TopicPresenter).onLikeUpdatedEvent(it)
    }
}
