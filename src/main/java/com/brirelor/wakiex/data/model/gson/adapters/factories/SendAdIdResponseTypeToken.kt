/*
 * Captures WsResponse<Void?> for Gson; its payload type allows only null.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendAdIdResponseTypeToken : TypeToken<WsResponse<Void?>>()
