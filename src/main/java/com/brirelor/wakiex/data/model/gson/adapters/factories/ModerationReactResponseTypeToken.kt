/*
 * TypeToken subclass fixing WsResponse<Void?> as the type Gson parses this reply into.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class ModerationReactResponseTypeToken : TypeToken<WsResponse<Void?>>()
