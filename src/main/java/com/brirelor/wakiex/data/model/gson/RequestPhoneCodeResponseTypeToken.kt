/*
 * Captures WsResponse<ConfirmTokenResponse> as a superclass type so Gson parses the payload as
 * ConfirmTokenResponse.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.ConfirmTokenResponse
import com.brirelor.wakiex.data.model.socket.WsResponse

class RequestPhoneCodeResponseTypeToken internal constructor() :
    TypeToken<WsResponse<ConfirmTokenResponse>>()
