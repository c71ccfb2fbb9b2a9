/*
 * Gson type token for a WsResponse whose payload type is Void, kept generic.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class TopicCommentRemoveResponseTypeToken internal constructor() : TypeToken<WsResponse<Void>>()
