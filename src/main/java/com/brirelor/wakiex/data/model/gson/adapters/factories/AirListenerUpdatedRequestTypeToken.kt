package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsRequest

/** Type token for a [WsRequest] with [JsonObject] params. */
class AirListenerUpdatedRequestTypeToken internal constructor() : TypeToken<WsRequest<JsonObject>>()
