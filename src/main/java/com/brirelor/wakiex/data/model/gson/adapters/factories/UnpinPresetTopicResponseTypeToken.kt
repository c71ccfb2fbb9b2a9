/*
 * Captures WsResponse<Nothing?>, unlike PinPresetTopicResponseTypeToken, which captures a
 * PinnedPresetTopic payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class UnpinPresetTopicResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
