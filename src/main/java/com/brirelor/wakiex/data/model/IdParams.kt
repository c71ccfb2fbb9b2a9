package com.brirelor.wakiex.data.model

/**
 * Carries a single id; also the payload of events that name one removed entity.
 */
data class IdParams(
        val id: String
)
