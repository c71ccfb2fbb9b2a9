/*
 * Captures WsResponse<List<Topic>> as a full generic type, so Gson can parse a topic list.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicListRecentResponseTypeToken internal constructor() : TypeToken<WsResponse<List<Topic>>>()
