/*
 * Gives Gson Void as the result type, whose only value is null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class FeedDataStoreImplSendSeenTopicsTypeToken : TypeToken<Void>()
