/*
 * Subclassing TypeToken keeps List<Card<*>> at runtime, so Gson builds a typed card list.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.feed.Card

class FeedDataStoreImplGetCarouselCardsTypeToken : TypeToken<List<Card<*>>>()
