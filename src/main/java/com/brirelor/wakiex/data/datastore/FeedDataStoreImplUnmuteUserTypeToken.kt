/*
 * Captures Void for Gson, so the result holds no value besides null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplUnmuteUserTypeToken : TypeToken<Void>()
