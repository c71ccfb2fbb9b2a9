/*
 * Captures Void for Gson, so the only possible result is null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class ShareDataStoreImplSharePostTypeToken : TypeToken<Void>()
