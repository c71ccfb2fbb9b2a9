/*
 * Names six kinds of socket message, one for each concrete subclass shown.
 */
package com.brirelor.wakiex.data.model.socket

enum class WsMessageType {
    REQUEST,
    FILE_REQUEST,
    RESPONSE,
    FILE_RESPONSE,
    BULK_REQUEST,
    BULK_RESPONSE
}
