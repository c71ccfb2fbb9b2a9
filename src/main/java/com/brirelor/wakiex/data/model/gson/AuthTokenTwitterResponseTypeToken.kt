/*
 * Gson type token whose generic superclass records WsResponse<AuthTokenResponse>, letting the
 * payload deserialize as AuthTokenResponse.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenTwitterResponseTypeToken internal constructor() :
    TypeToken<WsResponse<AuthTokenResponse>>()
