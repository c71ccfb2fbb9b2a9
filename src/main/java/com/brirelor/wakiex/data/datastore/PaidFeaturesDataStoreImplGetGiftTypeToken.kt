/*
 * Captures the non-generic Gift type in the same TypeToken form.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.Gift

class PaidFeaturesDataStoreImplGetGiftTypeToken : TypeToken<Gift>()
