/*
 * Captures WsResponse<Nothing?> for Gson, the same type StopBoostTopicResponseTypeToken captures.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class StartBoostTopicResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
