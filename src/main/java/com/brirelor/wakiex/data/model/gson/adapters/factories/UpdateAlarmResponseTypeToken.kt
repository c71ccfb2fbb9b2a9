package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.Alarm

/**
 * Captures the same Type as GetAlarmResponseTypeToken; both resolve to one cached Gson adapter.
 */
class UpdateAlarmResponseTypeToken : TypeToken<WsResponse<Alarm>>()
