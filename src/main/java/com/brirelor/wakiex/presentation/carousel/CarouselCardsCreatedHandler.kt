/*
 * Forwards a list of carousel cards to the bound CarouselImpl's onCarouselCardsCreatedEvent
 * whenever this function is invoked.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CarouselCardsCreatedHandler(
        private val instance: CarouselImpl,
)
    : FunctionReferenceImpl(1, instance, CarouselImpl::class.java,
        "onCarouselCardsCreatedEvent","onCarouselCardsCreatedEvent(Ljava/util/List;)V", 0),
        (List<Card<*>>) -> Any? {

    /**
     * Takes the whole list as its argument, so the signature names java.util.List rather than an
     * event type.
     */
    override fun invoke(event: List<Card<*>>) {
        instance.onCarouselCardsCreatedEvent(event)
    }

}
