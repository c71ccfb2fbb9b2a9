/*
 * Subclassing TypeToken with Void gives a result type that holds only null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class LikeDataStoreImplLikeEntityTypeToken : TypeToken<Void>()
