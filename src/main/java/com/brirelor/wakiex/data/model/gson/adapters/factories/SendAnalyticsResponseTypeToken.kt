/*
 * TypeToken subclass fixing WsResponse<Void?> as this reply's parse type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendAnalyticsResponseTypeToken : TypeToken<WsResponse<Void?>>()
