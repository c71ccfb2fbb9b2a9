package com.brirelor.wakiex.domain.model.event

import unnamed.r53

/**
 * Carries the gift update only as its jsonObject payload, with no typed fields.
 */
data class GiftUpdatedEvent(
        val jsonObject: r53
)
