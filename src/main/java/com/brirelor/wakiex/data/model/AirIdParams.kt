package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AirIdParams(
        private val airId: String
)
