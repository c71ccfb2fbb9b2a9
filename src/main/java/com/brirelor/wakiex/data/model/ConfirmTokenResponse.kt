/*
 * Data class wrapping one confirmToken string, with generated equals, hashCode and copy.
 */
package com.brirelor.wakiex.data.model

data class ConfirmTokenResponse(
        val confirmToken: String
)
