package com.brirelor.wakiex.data.model

/**
 * As a data class, two instances with the same email compare equal.
 */
data class ConfirmedEmailResponse(
        val email: String
)
