/*
 * Captures the generic type WsResponse<Void> for Gson: a reply with payload type Void.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class DeclineTalkRequestResponseTypeToken internal constructor() : TypeToken<WsResponse<Void>>()
