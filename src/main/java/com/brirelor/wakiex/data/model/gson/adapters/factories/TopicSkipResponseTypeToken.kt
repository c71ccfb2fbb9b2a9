/*
 * TypeToken for WsResponse<Nothing?>, a payload type admitting only null.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicSkipResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
