/*
 * Subclassing TypeToken keeps Card<*> at runtime, with its content type left as a wildcard.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.feed.Card

class FeedDataStoreImplGetCardTypeToken : TypeToken<Card<*>>()
