/*
 * Captures the nested WsResponse<Card<CarouselBoostContent>>; without the subclass, erasure would
 * leave Gson unaware of the card's content type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent

class GetCarouselBoostCardResponseTypeToken : TypeToken<WsResponse<Card<CarouselBoostContent>>>()
