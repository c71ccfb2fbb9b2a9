/*
 * Captures WsResponse<List<Card<*>>> for Gson; the star projection leaves each card's type
 * argument open.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.feed.Card

class GetCarouselCardsResponseTypeToken internal constructor() : TypeToken<WsResponse<List<Card<*>>>>()
