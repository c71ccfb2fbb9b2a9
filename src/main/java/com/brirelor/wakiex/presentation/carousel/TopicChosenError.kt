/*
 * Failure callback for a boost card that clears its isChoosing flag and then reports the card as
 * changed to the carousel listener.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent

import kotlin.jvm.internal.Lambda

internal class TopicChosenError(
        private val card: Card<CarouselBoostContent>,
        private val impl: CarouselImpl,
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Null content skips the reset, but the listener is still notified.
        card.content?.isChoosing = false
        impl.listener?.carouselCardChanged(card)
    }

}
