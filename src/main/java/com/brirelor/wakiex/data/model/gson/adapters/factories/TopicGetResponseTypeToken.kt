/*
 * Captures WsResponse<Topic> at runtime, which Gson needs to create the Topic payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicGetResponseTypeToken : TypeToken<WsResponse<Topic>>()
