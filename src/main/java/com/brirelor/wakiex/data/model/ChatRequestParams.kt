package com.brirelor.wakiex.data.model

/**
 * Serialized as parameters of a request.
 */
internal class ChatRequestParams(
        private val recipients: List<String>,
        private val text: String?,
        private val attachments: List<String>?,
        private val icebreakerId: String?
)
