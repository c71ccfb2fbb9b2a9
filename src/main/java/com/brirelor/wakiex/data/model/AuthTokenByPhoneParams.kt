package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AuthTokenByPhoneParams(
        private val phone: String,
        private val confirmToken: String
)
