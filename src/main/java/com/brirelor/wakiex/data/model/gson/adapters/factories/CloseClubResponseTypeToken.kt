/*
 * Captures WsResponse<Void?> for Gson, a reply with a null-only payload type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class CloseClubResponseTypeToken : TypeToken<WsResponse<Void?>>()
