/*
 * Plain socket request that names an action and may carry content.
 */
package com.brirelor.wakiex.data.model.socket

import com.brirelor.wakiex.data.model.ApiAction

class WsRequest<T>(val action: ApiAction, val content: T? = null) : WsMessage(WsMessageType.REQUEST) {

    /**
     * The id is the action value, an underscore and a newly generated string, so each instance
     * makes its own id.
     */
    override val requestId = action.value + "_" + STRING_GENERATOR.nextString()

    /**
     * Equality uses the action and content but not the id. Two requests built from the same
     * arguments compare equal even though their ids differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsRequest<*>) return false
        if (action != other.action) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "WsRequest(action=$action, content=$content)"
}
