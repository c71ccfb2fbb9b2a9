/*
 * Base type for the socket messages: each subclass passes its type and supplies a request id. The
 * companion holds the field-name constants and one shared generator, built with length 12, that
 * the request classes use to create ids.
 */
package com.brirelor.wakiex.data.model.socket

import com.brirelor.wakiex.domain.foundation.StringGenerator

abstract class WsMessage(private val type: WsMessageType) {

    companion object {
        const val FIELD_REQUEST_ID = "request_id"
        const val FIELD_TYPE = "type"
        const val FIELD_BULK = "bulk"
        const val FIELD_CONTENT = "content"

        const val GENERATED_STRING_LENGTH = 12
        val STRING_GENERATOR = StringGenerator(GENERATED_STRING_LENGTH)
    }

    abstract val requestId: String

    /**
     * By default, messages are equal when their request ids match. Every subclass shown overrides
     * this.
     */
    override fun equals(other: Any?) = this === other || other is WsMessage && requestId == other.requestId

    override fun hashCode() = requestId.hashCode()
}
