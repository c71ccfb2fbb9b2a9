/*
 * Captures WsResponse<TokenResponse> at runtime, letting Gson parse the single-token payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.TokenResponse

class GetCannySsoTokenResponseTypeToken : TypeToken<WsResponse<TokenResponse>>()
