package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

/**
 * The type argument is fixed at compile time, so one token serves every reply.
 */
class ResponseAdapterFactoryCreate64 internal constructor() : TypeToken<WsResponse<Void>>()
