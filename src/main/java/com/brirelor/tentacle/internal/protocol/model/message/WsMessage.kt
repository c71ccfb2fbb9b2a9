package com.brirelor.tentacle.internal.protocol.model.message

import com.brirelor.wakiex.data.model.ApiAction
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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
         * The wire name "ok" differs from the property name; SerializedName on Response.isSuccess receives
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
            val action: ApiAction,
            val hmac: String,
            val timestamp: Timestamp,
            @field:Expose val content: JsonElement? = null
    ) : WsMessage(WsMessageType.REQUEST, requestId)

    /**
     * WS event message.
     */
    data class Event <out T> (
            val requestId: RequestId,
            val action: ApiAction,
            val content: T? = null
    ) : WsMessage(WsMessageType.REQUEST, requestId)

    /**
     * WS response message.
     */
    data class Response <out T> (
            val requestId: RequestId,
            val timestamp: Timestamp,
            @field:SerializedName(FIELD_SUCCESS)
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
