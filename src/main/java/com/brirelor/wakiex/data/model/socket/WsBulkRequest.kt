/*
 * Bundles several socket requests into one bulk message, which gets its own newly generated
 * request id.
 */
package com.brirelor.wakiex.data.model.socket

class WsBulkRequest(val bulk: List<WsRequest<out Any>>) : WsMessage(WsMessageType.BULK_REQUEST) {

    override val requestId = STRING_GENERATOR.nextString()

    /**
     * Equality and hashing use only the wrapped list and ignore the generated id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsBulkRequest) return false
        if (bulk != other.bulk) return false
        return true
    }

    override fun hashCode() = bulk.hashCode()

    override fun toString() = "WsBulkRequest(bulk=$bulk)"
}
