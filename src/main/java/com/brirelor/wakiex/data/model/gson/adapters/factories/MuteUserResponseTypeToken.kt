/*
 * Captures WsResponse<Nothing?> for Gson; UnmuteUserResponseTypeToken captures the same type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class MuteUserResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
