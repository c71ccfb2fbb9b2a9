/*
 * Captures WsResponse<List<Topic>> so Gson turns each list element into a Topic.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicListRecentResponseTypeToken : TypeToken<WsResponse<List<Topic>>>()
