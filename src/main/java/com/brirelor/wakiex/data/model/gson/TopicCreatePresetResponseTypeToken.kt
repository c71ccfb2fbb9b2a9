/*
 * Captures WsResponse<Topic> for Gson; the internal constructor limits instances to this module.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class TopicCreatePresetResponseTypeToken internal constructor() : TypeToken<WsResponse<Topic>>()
