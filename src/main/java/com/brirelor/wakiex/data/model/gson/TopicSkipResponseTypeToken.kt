/*
 * Gson type token for a WsResponse with payload type Void.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicSkipResponseTypeToken internal constructor() : TypeToken<WsResponse<Void>>()
