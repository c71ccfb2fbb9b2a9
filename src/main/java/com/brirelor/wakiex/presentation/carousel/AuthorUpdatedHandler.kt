/*
 * Adapts a CarouselImpl into a one-argument function that forwards each AuthorUpdatedEvent to that
 * instance's onAuthorUpdated and returns nothing.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AuthorUpdatedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onAuthorUpdated", "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0),
        (AuthorUpdatedEvent) -> Any? {

    override fun invoke(event: AuthorUpdatedEvent) {
        instance.onAuthorUpdated(event)
    }

}
