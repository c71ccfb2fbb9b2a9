/*
 * Routes a TopicUpdatedEvent to the bound CarouselImpl's onTopicUpdated; TopicUpdatedHandler
 * targets an overload of the same name that takes a Topic instead.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopicUpdatedEventHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onTopicUpdated", "onTopicUpdated(Lcom/brirelor/wakiex/domain/model/event/TopicUpdatedEvent;)V", 0),
        (TopicUpdatedEvent) -> Any? {

    override fun invoke(event: TopicUpdatedEvent) {
        instance.onTopicUpdated(event)
    }

}
