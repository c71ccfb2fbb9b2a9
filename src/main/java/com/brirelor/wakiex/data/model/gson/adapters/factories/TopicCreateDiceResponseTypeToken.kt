/*
 * Captures WsResponse<Topic> at runtime so Gson can deserialize the reply into a Topic.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicCreateDiceResponseTypeToken : TypeToken<WsResponse<Topic>>()
