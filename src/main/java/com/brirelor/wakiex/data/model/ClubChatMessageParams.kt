package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ClubChatMessageParams(
        private val clubId: String,
        private val messageId: String
)
