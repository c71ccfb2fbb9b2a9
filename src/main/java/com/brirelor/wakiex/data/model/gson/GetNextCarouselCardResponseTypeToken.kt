/*
 * Captures WsResponse<Card<*>> for Gson; the star projection leaves the card's type argument open.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.feed.Card

class GetNextCarouselCardResponseTypeToken internal constructor() : TypeToken<WsResponse<Card<*>>>()
