/*
 * Subclassing TypeToken preserves List<Card<*>>, which erasure would otherwise drop at runtime.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.feed.Card

class FeedDataStoreImplGetPersonalFeedTypeToken : TypeToken<List<Card<*>>>()
