package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AppsflyerDataParams(
        private val data: Map<String, Any>
)
