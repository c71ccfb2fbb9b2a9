/*
 * Forwards a Topic to the bound CarouselImpl's onTopicUpdated overload, and the JVM signature
 * string is what tells it apart from the overload that takes an event.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.topic.Topic

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopicUpdatedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onTopicUpdated", "onTopicUpdated(Lcom/brirelor/wakiex/domain/model/topic/Topic;)V", 0),
        (Topic) -> Any? {

    override fun invoke(event: Topic) {
        instance.onTopicUpdated(event)
    }

}
