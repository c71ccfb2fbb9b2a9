/*
 * Captures Void through the superclass type argument, so the result is null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplStartFeedTypeToken : TypeToken<Void>()
