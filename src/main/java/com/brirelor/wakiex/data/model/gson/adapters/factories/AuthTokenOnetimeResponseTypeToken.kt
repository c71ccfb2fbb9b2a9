/*
 * Keeps the parameterized type WsResponse<OneTimeTokenResponse> available at runtime for Gson to
 * deserialize against.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse

class AuthTokenOnetimeResponseTypeToken : TypeToken<WsResponse<OneTimeTokenResponse>>()
