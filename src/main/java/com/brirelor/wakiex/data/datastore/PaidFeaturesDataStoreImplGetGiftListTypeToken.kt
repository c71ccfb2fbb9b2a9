/*
 * Captures List<Gift> through the generic superclass for Gson to read.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.Gift

class PaidFeaturesDataStoreImplGetGiftListTypeToken : TypeToken<List<Gift>>()
