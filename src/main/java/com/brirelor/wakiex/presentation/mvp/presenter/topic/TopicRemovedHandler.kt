/*
 * Binds onTopicRemoved of one TopicPresenter as a function over IdEvent, so each event passed to
 * invoke reaches that presenter.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.IdEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class TopicRemovedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onTopicRemoved", "onTopicRemoved(Lcom/brirelor/wakiex/domain/model/event/IdEvent;)V", 0), Function1<IdEvent, Any?> {

    /**
     * The cast requires a TopicPresenter receiver.
     */
    override fun invoke(it: IdEvent) {
        (receiver as TopicPresenter).onTopicRemoved(it)
    }
}
