/*
 * Captures WsResponse<Nothing?> for Gson, identical to the type TopicUnsubscribeResponseTypeToken
 * captures.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicSubscribeResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
