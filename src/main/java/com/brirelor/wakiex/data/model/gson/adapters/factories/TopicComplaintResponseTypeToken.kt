/*
 * Captures WsResponse<Nothing?> so Gson has a concrete generic type to parse.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicComplaintResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
