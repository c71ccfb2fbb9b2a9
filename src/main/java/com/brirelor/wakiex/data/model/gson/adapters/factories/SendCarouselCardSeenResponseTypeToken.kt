/*
 * Captures WsResponse<Nothing?> for Gson, a reply whose typed payload admits only null.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class SendCarouselCardSeenResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
