/*
 * Event object that carries a single updated counter value, newCount.
 */
package com.brirelor.wakiex.domain.model.pay

data class NewGiftCounterUpdatedEvent(
        val newCount: Int
)
