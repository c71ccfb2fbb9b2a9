/*
 * Captures WsResponse<Void?> so Gson has a concrete type for this reply.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendAppsflyerDataResponseTypeToken : TypeToken<WsResponse<Void?>>()
