package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.socket.WsRequest

/** Type token for a [WsRequest] with [IdParams] params. */
class AirSpeakerRemovedRequestTypeToken internal constructor() : TypeToken<WsRequest<IdParams>>()
