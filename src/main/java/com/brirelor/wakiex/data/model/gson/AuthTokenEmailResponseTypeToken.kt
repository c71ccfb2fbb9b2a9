/*
 * Gives Gson the full generic type WsResponse<AuthTokenResponse>, which plain class literals lose
 * to erasure.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenEmailResponseTypeToken internal constructor() : TypeToken<WsResponse<AuthTokenResponse>>()
