package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ClubIdParams(
        private val clubId: String
)
