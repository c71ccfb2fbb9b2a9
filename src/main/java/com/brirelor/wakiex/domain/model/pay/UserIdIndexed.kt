/*
 * Pairs a user id string with an integer index.
 */
package com.brirelor.wakiex.domain.model.pay

data class UserIdIndexed(
    val userId: String,
    val index: Int,
)
