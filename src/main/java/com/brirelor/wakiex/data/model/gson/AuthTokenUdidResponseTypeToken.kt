/*
 * Captures WsResponse<AuthTokenResponse> as a generic type so Gson can build the typed reply.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenUdidResponseTypeToken internal constructor() : TypeToken<WsResponse<AuthTokenResponse>>()
