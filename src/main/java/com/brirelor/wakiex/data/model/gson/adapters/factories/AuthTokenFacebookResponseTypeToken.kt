/*
 * Subclassing TypeToken keeps WsResponse<AuthTokenResponse> at runtime, so Gson can build an
 * adapter for it.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class AuthTokenFacebookResponseTypeToken : TypeToken<WsResponse<AuthTokenResponse>>()
