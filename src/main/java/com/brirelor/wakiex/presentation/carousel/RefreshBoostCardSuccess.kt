/*
 * Takes a freshly loaded boost card and copies its content into the card the carousel already
 * holds, then notifies the carousel listener.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import kotlin.jvm.internal.Lambda

internal class RefreshBoostCardSuccess(
        private val card: Card<CarouselBoostContent>,
        private val carousel: CarouselImpl
) : Lambda<Unit>(1), (Card<CarouselBoostContent>) -> Unit {

    override fun invoke(it: Card<CarouselBoostContent>) {
        // Mutating the held card rather than replacing it means the listener receives the original
        // card instance.
        card.content = it.content
        // Both resets act on the new content, and null content skips them.
        card.content?.let { content -> content.isLoading = false }
        card.content?.let { content -> content.checkedId = null }
        carousel.listener?.carouselCardChanged(card)
    }
}
