/*
 * Callbacks for profile cards in the carousel. They report expanding a card together with its
 * measured geometry, swiping to another card, and collapse-state changes.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic

interface CarouselCardProfileActionsListener {

    /**
     * Takes a card of any content type, unlike the typed callbacks elsewhere.
     */
    fun onExpandClick(card: Card<*>, carouselCardDimensions: CarouselCardDimensions)
    fun onSwipedToNewCard()
    fun profileCardCollapsed(card: Card<Topic>, isCollapsed: Boolean)
}
