/*
 * Captures Void as the target type, whose only possible value is null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplUnpinCardTypeToken : TypeToken<Void>()
