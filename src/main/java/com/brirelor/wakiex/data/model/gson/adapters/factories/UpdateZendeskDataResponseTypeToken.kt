/*
 * TypeToken subclass keeping WsResponse<Void?> at runtime for Gson to parse.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class UpdateZendeskDataResponseTypeToken : TypeToken<WsResponse<Void?>>()
