/*
 * TypeToken subclass keeping WsResponse<Topic> visible to Gson after type erasure.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicCreatePresetResponseTypeToken : TypeToken<WsResponse<Topic>>()
