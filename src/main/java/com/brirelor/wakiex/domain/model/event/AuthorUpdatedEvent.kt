package com.brirelor.wakiex.domain.model.event

import unnamed.r53

/**
 * Carries the author update only as its jsonObject payload, with no typed fields.
 */
data class AuthorUpdatedEvent(
        val jsonObject: r53
)
