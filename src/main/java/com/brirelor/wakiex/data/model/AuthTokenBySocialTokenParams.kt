package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AuthTokenBySocialTokenParams(
        private val serviceToken: String,
        private val accessToken: String?
)
