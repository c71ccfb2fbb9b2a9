/*
 * Gson type token for a socket reply whose payload is a Topic, kept generic.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicCreateResponseTypeToken internal constructor() : TypeToken<WsResponse<Topic>>()
