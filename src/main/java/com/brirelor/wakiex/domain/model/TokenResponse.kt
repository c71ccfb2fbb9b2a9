package com.brirelor.wakiex.domain.model

/**
 * A single token answered by the server.
 */
data class TokenResponse(
        val token: String
)
