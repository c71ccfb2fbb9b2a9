package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class AddToFavesParams(
        private val userId: String,
        private val suggestedTrigger: String?
)
