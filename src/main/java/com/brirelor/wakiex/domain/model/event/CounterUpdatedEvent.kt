/*
 * Carries one Int counter value; data class equality compares that value.
 */
package com.brirelor.wakiex.domain.model.event

data class CounterUpdatedEvent(
        val counter: Int
)
