package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import kotlin.jvm.internal.Lambda

/**
 * When a boost-card refresh fails, clears the card's loading flag and notifies the carousel's
 * listener, if one is set, that the card changed.
 */
internal class RefreshBoostCardError(
        private val card: Card<CarouselBoostContent>,
        private val carousel: CarouselImpl
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // The old content is kept, and a card with null content skips the reset.
        card.content?.let { content -> content.isLoading = false }
        carousel.listener?.carouselCardChanged(card)
    }
}
