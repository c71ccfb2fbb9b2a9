/*
 * Captures Void as the result type, which holds nothing but null.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class PaidFeaturesDataStoreImplWishGiftTypeToken : TypeToken<Void>()
