/*
 * Wraps onTopicUpdated of a bound TopicPresenter as a single-argument function and passes each
 * TopicUpdatedEvent through unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class TopicUpdatedHandler(
        receiver: Any?
) : FunctionReferenceImpl(1, receiver, TopicPresenter::class.java, "onTopicUpdated", "onTopicUpdated(Lcom/brirelor/wakiex/domain/model/event/TopicUpdatedEvent;)V", 0), Function1<TopicUpdatedEvent, Any?> {

    /**
     * The presenter's Unit result becomes this function's Any? result.
     */
    override fun invoke(it: TopicUpdatedEvent) {
        (receiver as TopicPresenter).onTopicUpdated(it)
    }
}
