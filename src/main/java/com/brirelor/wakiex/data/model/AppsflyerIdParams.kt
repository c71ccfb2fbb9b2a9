package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AppsflyerIdParams(
        private val appsflyerId: String
)
