/*
 * Captures WsResponse<Topic> as a full generic type, so Gson can parse the updated topic.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicUpdateResponseTypeToken internal constructor() : TypeToken<WsResponse<Topic>>()
