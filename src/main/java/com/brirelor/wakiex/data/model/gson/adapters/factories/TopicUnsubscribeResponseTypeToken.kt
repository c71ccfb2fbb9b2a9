/*
 * Captures WsResponse<Nothing?> so Gson has the reply's concrete generic type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicUnsubscribeResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
