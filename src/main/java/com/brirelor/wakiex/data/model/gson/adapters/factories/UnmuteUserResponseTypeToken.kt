/*
 * TypeToken for WsResponse<Nothing?>, keeping the type visible to Gson.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class UnmuteUserResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
