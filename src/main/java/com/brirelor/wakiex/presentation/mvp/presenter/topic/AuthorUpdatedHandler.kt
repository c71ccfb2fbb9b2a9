/*
 * Binds TopicPresenter.onAuthorUpdated to one receiver as a one-argument function, and forwards
 * each AuthorUpdatedEvent to it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class AuthorUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onAuthorUpdated", "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0), Function1<AuthorUpdatedEvent, Any?> {

    /**
     * The cast throws unless the receiver is a non-null TopicPresenter.
     */
    override fun invoke(it: AuthorUpdatedEvent) {
        (receiver as TopicPresenter).onAuthorUpdated(it)
    }
}
