/*
 * Captures WsResponse<Topic> as a generic type so Gson can build the typed reply.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicGetResponseTypeToken internal constructor() : TypeToken<WsResponse<Topic>>()
