/*
 * Captures WsResponse<Topic> so Gson can read the Topic payload of this reply.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicUpdateResponseTypeToken : TypeToken<WsResponse<Topic>>()
