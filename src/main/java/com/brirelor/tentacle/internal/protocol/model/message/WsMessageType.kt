/*
 * Message kinds; each WsMessage subclass passes one to its base constructor as type.
 */
package com.brirelor.tentacle.internal.protocol.model.message

internal enum class WsMessageType {
    REQUEST, RESPONSE, FILE_REQUEST, FILE_RESPONSE, BULK_REQUEST, BULK_RESPONSE
}
