/*
 * Binds a CarouselImpl and hands every FeedResetEvent given to invoke to its onFeedResetEvent, so
 * the carousel can be passed around as a plain function.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.event.FeedResetEvent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FeedResetHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onFeedResetEvent", "onFeedResetEvent(Lcom/brirelor/wakiex/domain/model/event/FeedResetEvent;)V", 0),
        (FeedResetEvent) -> Any? {

    override fun invoke(event: FeedResetEvent) {
        instance.onFeedResetEvent(event)
    }

}
