/*
 * Binds a CarouselImpl and forwards every UserTopicUpdatedEvent given to invoke to its
 * onUserTopicUpdated, with no filtering or change in between.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserTopicUpdatedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onUserTopicUpdated", "onUserTopicUpdated(Lcom/brirelor/wakiex/domain/model/event/UserTopicUpdatedEvent;)V", 0),
        (UserTopicUpdatedEvent) -> Any? {

    override fun invoke(event: UserTopicUpdatedEvent) {
        instance.onUserTopicUpdated(event)
    }

}
