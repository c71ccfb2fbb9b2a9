/*
 * Captures WsResponse<PinnedPresetTopic> as a full generic type, so Gson can parse the pinned
 * topic reply.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic

class GetPinnedPresetTopicResponseTypeToken internal constructor() : TypeToken<WsResponse<PinnedPresetTopic>>()
