/*
 * Carries only the isHard flag; instances with equal flags are equal.
 */
package com.brirelor.wakiex.domain.model.event

data class FeedResetEvent(
        val isHard: Boolean
)
