/*
 * Subclassing TypeToken keeps the full Card<CarouselBoostContent> type at runtime, so Gson can
 * decode the content field as CarouselBoostContent.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent

class FeedDataStoreImplGetCarouselBoostCardTypeToken : TypeToken<Card<CarouselBoostContent>>()
