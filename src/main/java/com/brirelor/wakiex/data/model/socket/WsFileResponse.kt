/*
 * Reply to a file request, made of the request id it answers, optional content and a success flag.
 */
package com.brirelor.wakiex.data.model.socket

class WsFileResponse<T>(
        override val requestId: String,
        val content: T?,
        val ok: Boolean) : WsMessage(WsMessageType.FILE_RESPONSE) {

    /**
     * All three fields take part in equality and hashing, and null content hashes as 0. Two
     * replies to the same id that differ only in ok are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsFileResponse<*>) return false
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

    override fun toString() = "WsFileResponse(requestId=$requestId, content=$content, ok=$ok)"
}
