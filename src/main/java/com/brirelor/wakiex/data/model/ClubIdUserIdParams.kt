package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ClubIdUserIdParams(
        private val clubId: String,
        private val userId: String
)
