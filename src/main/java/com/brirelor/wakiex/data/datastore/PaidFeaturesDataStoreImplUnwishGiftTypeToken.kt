/*
 * Subclassing TypeToken with Void gives a result type that can only be null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class PaidFeaturesDataStoreImplUnwishGiftTypeToken : TypeToken<Void>()
