/*
 * Captures Void: the result type has no value except null, so nothing is decoded.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplGetNextCarouselCardTypeToken : TypeToken<Void>()
