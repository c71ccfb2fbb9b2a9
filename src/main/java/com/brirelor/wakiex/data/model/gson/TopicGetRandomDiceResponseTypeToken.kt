/*
 * Captures WsResponse<DiceTopic> as a full generic type, so Gson can parse a dice topic reply.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.DiceTopic

class TopicGetRandomDiceResponseTypeToken internal constructor() : TypeToken<WsResponse<DiceTopic>>()
