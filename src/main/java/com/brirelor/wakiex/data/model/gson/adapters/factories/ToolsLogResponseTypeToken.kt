/*
 * Captures WsResponse<Void?> at runtime, giving Gson this reply's concrete type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class ToolsLogResponseTypeToken : TypeToken<WsResponse<Void?>>()
