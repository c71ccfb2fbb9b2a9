/*
 * Captures WsResponse<AuthTokenResponse> for Gson; the internal constructor limits instances to
 * this module.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenFacebookResponseTypeToken internal constructor() : TypeToken<WsResponse<AuthTokenResponse>>()
