/*
 * Captures WsResponse<Void?> so Gson sees a concrete type despite erasure.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendUnsentMessageStatResponseTypeToken : TypeToken<WsResponse<Void?>>()
