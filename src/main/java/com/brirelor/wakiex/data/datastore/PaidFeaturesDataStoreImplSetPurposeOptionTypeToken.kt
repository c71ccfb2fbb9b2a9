/*
 * Captures Void, whose only value is null, as the result type.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken

class PaidFeaturesDataStoreImplSetPurposeOptionTypeToken : TypeToken<Void>()
