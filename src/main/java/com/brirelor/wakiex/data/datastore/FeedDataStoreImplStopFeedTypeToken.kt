/*
 * Subclassing TypeToken with Void yields a result type that carries only null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplStopFeedTypeToken : TypeToken<Void>()
