/*
 * Captures Void, a result type that holds only null, for Gson.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplMuteUserTypeToken : TypeToken<Void>()
