/*
 * Captures List<Card<*>> so Gson can decode the elements as cards, not raw maps.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.feed.Card

class FeedDataStoreImplGetFeedTypeToken : TypeToken<List<Card<*>>>()
