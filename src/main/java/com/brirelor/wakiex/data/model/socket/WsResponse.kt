/*
 * Plain reply to a request, linked to it by the request id, with optional content and a success
 * flag.
 */
package com.brirelor.wakiex.data.model.socket

class WsResponse<T>(
        override val requestId: String,
        val content: T? = null,
        val ok: Boolean) : WsMessage(WsMessageType.RESPONSE) {

    /**
     * Compares id, content and ok. The hash folds null content in as 0, so a reply without content
     * still hashes consistently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsResponse<*>) return false
        if (requestId != other.requestId) return false
        if (content != other.content) return false
        if (ok != other.ok) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + ok.hashCode()
        return result
    }

    override fun toString() = "WsResponse(requestId=$requestId, content=$content, ok=$ok)"
}
