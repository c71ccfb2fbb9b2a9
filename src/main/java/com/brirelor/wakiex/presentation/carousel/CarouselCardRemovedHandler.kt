/*
 * Binds a CarouselImpl so that invoking this function with a CarouselCardRemovedEvent calls its
 * onCarouselCardRemovedEvent.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CarouselCardRemovedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onCarouselCardRemovedEvent", "onCarouselCardRemovedEvent(Lcom/brirelor/wakiex/domain/model/event/CarouselCardRemovedEvent;)V", 0),
        (CarouselCardRemovedEvent) -> Any? {

    /**
     * Receives the event from whoever holds this function and passes it on unchanged, keeping no
     * state beyond the bound instance.
     */
    override fun invoke(event: CarouselCardRemovedEvent) {
        instance.onCarouselCardRemovedEvent(event)
    }

}
