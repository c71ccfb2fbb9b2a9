/*
 * Keeps WsResponse<Void?> available at runtime for Gson; the payload type admits only null.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendAppsflyerIdResponseTypeToken : TypeToken<WsResponse<Void?>>()
