package com.brirelor.tentacle.internal.protocol.model.message

import unnamed.EventType
import unnamed.d53
import unnamed.fq5
import unnamed.kq5

/**
 * General class represents web socket protocol message.
 */
internal sealed class WsMessage (val type: WsMessageType, @Transient private val requestId: RequestId) {
    companion object {
        const val FIELD_REQUEST_ID = "request_id"
        const val FIELD_TYPE = "type"
        const val FIELD_CONTENT = "content"
        const val FIELD_ACTION = "action"
        /**
         * The wire name "ok" differs from the property name; kq5 on Response.isSuccess receives
         * this value.
         */
        const val FIELD_SUCCESS = "ok"
        /**
         * Key that holds the message list in BulkEvent and BulkResponse.
         */
        const val FIELD_BULK = "bulk"
    }

    /**
     * WS request message.
     */
    data class Request (
            val requestId: RequestId,
            val action: EventType,
            val hmac: String,
            val timestamp: Timestamp,
            @field:fq5 val content: d53? = null
    ) : WsMessage(WsMessageType.REQUEST, requestId)

    /**
     * WS event message.
     */
    data class Event <out T> (
            val requestId: RequestId,
            val action: EventType,
            val content: T? = null
    ) : WsMessage(WsMessageType.REQUEST, requestId)

    /**
     * WS response message.
     */
    data class Response <out T> (
            val requestId: RequestId,
            val timestamp: Timestamp,
            @field:kq5(FIELD_SUCCESS)
            val isSuccess: Boolean = true,
            val content: T? = null
    ) : WsMessage(WsMessageType.RESPONSE, requestId)

    /**
     * WS bulk events message. Package of [Event] messages.
     */
    data class BulkEvent (
            val requestId: RequestId,
            val bulk: List<Event<*>>
    ) : WsMessage(WsMessageType.BULK_REQUEST, requestId)

    /**
     * WS bulk responses message. Package of [Response] messages.
     */
    data class BulkResponse (
            val requestId: RequestId,
            val bulk: List<Response<*>>
    ) : WsMessage(WsMessageType.BULK_RESPONSE, requestId)
}
