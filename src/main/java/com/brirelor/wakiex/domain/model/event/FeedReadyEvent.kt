/*
 * Carries only the isHard flag; instances with equal flags are equal.
 */
package com.brirelor.wakiex.domain.model.event

data class FeedReadyEvent(
        val isHard: Boolean
)
