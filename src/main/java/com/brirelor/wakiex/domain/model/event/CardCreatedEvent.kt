package com.brirelor.wakiex.domain.model.event

import com.brirelor.wakiex.domain.model.feed.Card

/**
 * Holds one card of any type parameter, star-projected as Card<*>.
 */
data class CardCreatedEvent(
        val card: Card<*>
)
