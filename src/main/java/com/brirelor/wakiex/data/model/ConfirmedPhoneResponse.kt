/*
 * Data class wrapping one phone string, with generated equals, hashCode and copy.
 */
package com.brirelor.wakiex.data.model

data class ConfirmedPhoneResponse(
        val phone: String
)
