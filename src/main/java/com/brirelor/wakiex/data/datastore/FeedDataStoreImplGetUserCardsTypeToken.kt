/*
 * Captures List<Card<*>> through the generic superclass for Gson to read at runtime.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.feed.Card

class FeedDataStoreImplGetUserCardsTypeToken : TypeToken<List<Card<*>>>()
