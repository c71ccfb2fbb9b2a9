/*
 * Captures WsResponse<DiceTopic> so Gson reads the reply's payload as a DiceTopic.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.DiceTopic

class TopicGetRandomDiceResponseTypeToken : TypeToken<WsResponse<DiceTopic>>()
