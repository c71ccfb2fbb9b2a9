package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ColorParams(
        private val color: Int
)
