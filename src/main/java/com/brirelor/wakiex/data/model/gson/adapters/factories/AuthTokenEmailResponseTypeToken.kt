/*
 * Captures the full generic type WsResponse<AuthTokenResponse>, which erasure would hide, so Gson
 * can deserialize it.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenEmailResponseTypeToken : TypeToken<WsResponse<AuthTokenResponse>>()
