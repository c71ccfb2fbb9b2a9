package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsRequest
import com.brirelor.wakiex.domain.model.air.UserAir

/** Type token for a [WsRequest] with [UserAir] params. */
class AirListenerCreatedRequestTypeToken internal constructor() : TypeToken<WsRequest<UserAir>>()
