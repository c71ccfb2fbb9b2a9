package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AuthTokenByAppleTokenParams(
        private val serviceToken: String,
        private val username: String?
)
