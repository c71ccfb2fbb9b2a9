package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AuthTokenByEmailParams(
        private val email: String,
        private val confirmToken: String
)
