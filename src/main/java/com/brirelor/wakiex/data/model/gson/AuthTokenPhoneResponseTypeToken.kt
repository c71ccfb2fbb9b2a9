/*
 * Gson type token for a socket reply whose payload is an AuthTokenResponse, kept generic.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenPhoneResponseTypeToken internal constructor() : TypeToken<WsResponse<AuthTokenResponse>>()
