/*
 * Holds a target id with optional text, attachment list, icebreaker id and quote id.
 */
package com.brirelor.wakiex.data.model

class SendMessageParams(
        private val id: String,
        private val text: String?,
        private val attachments: List<String>?,
        private val icebreakerId: String?,
        private val quoteId: String?

)
