/*
 * Holds a single integer time value and nothing else.
 */
package com.brirelor.wakiex.domain.model.pay

data class Rocket (
    val time: Int
)
