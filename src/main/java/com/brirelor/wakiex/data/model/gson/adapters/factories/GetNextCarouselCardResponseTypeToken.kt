/*
 * TypeToken for WsResponse<Nothing?>; Nothing? has null as its sole value.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class GetNextCarouselCardResponseTypeToken : TypeToken<WsResponse<Nothing?>>()
