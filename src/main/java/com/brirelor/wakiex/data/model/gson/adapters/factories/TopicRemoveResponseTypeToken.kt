/*
 * Captures WsResponse<Nothing?> for Gson; Nothing? admits only null as the payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicRemoveResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
