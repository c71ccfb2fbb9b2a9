/*
 * Captures WsResponse<List<PresetTopic>> so Gson can build each array element as a PresetTopic.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.PresetTopic

class TopicListPresetResponseTypeToken : TypeToken<WsResponse<List<PresetTopic>>>()
