/*
 * Captures WsResponse<Void?> so Gson can parse the reply into that fixed type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendDevicePermissionsResponseTypeToken : TypeToken<WsResponse<Void?>>()
