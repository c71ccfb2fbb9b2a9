/*
 * Captures WsResponse<PinnedPresetTopic> at runtime for Gson; PinPresetTopicResponseTypeToken
 * captures the identical type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic

class GetPinnedPresetTopicResponseTypeToken : TypeToken<WsResponse<PinnedPresetTopic>>()
