package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ClubIdsParams(
        private val clubIds: List<String>
)
