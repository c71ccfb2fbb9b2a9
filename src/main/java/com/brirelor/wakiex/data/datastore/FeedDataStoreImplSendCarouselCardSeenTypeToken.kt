/*
 * Captures Void as the result type, which holds no value but null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplSendCarouselCardSeenTypeToken : TypeToken<Void>()
