/*
 * Captures WsResponse<ConfirmTokenResponse> at runtime so Gson can deserialize the reply's
 * ConfirmTokenResponse payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.ConfirmTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class RequestPhoneCallResponseTypeToken : TypeToken<WsResponse<ConfirmTokenResponse>>()
