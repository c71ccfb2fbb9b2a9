/*
 * Preserves WsResponse<Alarm> through erasure so the payload deserializes into a single Alarm.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.Alarm

class GetAlarmResponseTypeToken internal constructor() :
    TypeToken<WsResponse<Alarm>>()
