/*
 * Gson type token for a WsResponse carrying a list of cards of any type argument.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.feed.Card

class GetPersonalFeedResponseTypeToken internal constructor() : TypeToken<WsResponse<List<Card<*>>>>()
