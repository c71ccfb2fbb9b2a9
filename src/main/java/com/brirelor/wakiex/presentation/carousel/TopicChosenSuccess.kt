/*
 * Success counterpart of TopicChosenError, doing the same two steps: clear isChoosing, then tell
 * the listener that the card changed.
 */
package com.brirelor.wakiex.presentation.carousel

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent

import kotlin.jvm.internal.Lambda

internal class TopicChosenSuccess(
        private val card: Card<CarouselBoostContent>,
        private val impl: CarouselImpl,
) : Lambda<Unit>(1), (Void?) -> Unit {

    override fun invoke(result: Void?) {
        // The reset runs before the notification so the listener sees the updated flag.
        card.content?.isChoosing = false
        impl.listener?.carouselCardChanged(card)
    }

}
