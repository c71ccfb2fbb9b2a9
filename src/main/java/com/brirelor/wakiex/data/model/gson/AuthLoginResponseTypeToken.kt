/*
 * Captures WsResponse<TakeoffStatus> so Gson builds the payload as a TakeoffStatus instance at
 * runtime.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus

class AuthLoginResponseTypeToken internal constructor() :
    TypeToken<WsResponse<TakeoffStatus>>()
