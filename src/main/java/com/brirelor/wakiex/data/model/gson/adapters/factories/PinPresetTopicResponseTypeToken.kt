/*
 * Captures WsResponse<PinnedPresetTopic>, so Gson can read the pinned preset topic returned in the
 * reply.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic

class PinPresetTopicResponseTypeToken : TypeToken<WsResponse<PinnedPresetTopic>>()
