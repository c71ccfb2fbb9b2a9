package com.brirelor.wakiex.domain.model.event

import unnamed.r53

/**
 * Carries the card update only as its jsonObject payload, with no typed fields.
 */
data class CardUpdatedEvent(
        val jsonObject: r53
)
