/*
 * Subclassing TypeToken with Void marks a result with no value besides null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplPinCardTypeToken : TypeToken<Void>()
