/*
 * Captures WsResponse<Topic> as a full generic type, so Gson can parse a Topic reply.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class IgniteRocketResponseTypeToken internal constructor() : TypeToken<WsResponse<Topic>>()
