/*
 * Carries the replies to a bulk request, linked back to it by the request id given at
 * construction.
 */
package com.brirelor.wakiex.data.model.socket

class WsBulkResponse(
        override val requestId: String,
        private val bulk: List<WsResponse<*>>) : WsMessage(WsMessageType.BULK_RESPONSE) {

    /**
     * Unlike the base class, equality also requires equal reply lists. The hash combines the id
     * and the list with the usual multiplier of 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsBulkResponse) return false
        if (requestId != other.requestId) return false
        if (bulk != other.bulk) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + bulk.hashCode()
        return result
    }

    override fun toString() = "WsBulkResponse(requestId=$requestId, bulk=$bulk)"
}
