package com.brirelor.tentacle.internal.protocol.model.message

/**
 * Unique identifier of request message.
 */
@JvmInline
internal value class RequestId (val value: String)
