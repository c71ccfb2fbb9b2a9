/*
 * Binds onUserTopicUpdated of a single TopicPresenter as a function over UserTopicUpdatedEvent and
 * forwards each event passed to invoke.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class UserTopicUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onUserTopicUpdated", "onUserTopicUpdated(Lcom/brirelor/wakiex/domain/model/event/UserTopicUpdatedEvent;)V", 0), Function1<UserTopicUpdatedEvent, Any?> {

    /**
     * If the receiver is null or not a TopicPresenter, this cast throws.
     */
    override fun invoke(it: UserTopicUpdatedEvent) {
        (receiver as TopicPresenter).onUserTopicUpdated(it)
    }
}
