/*
 * Captures WsResponse<Alarm> so Gson can build the Alarm payload from a reply.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.Alarm

class GetAlarmResponseTypeToken : TypeToken<WsResponse<Alarm>>()
