/*
 * Subclassing TypeToken preserves List<Gift>, which erasure would otherwise drop at runtime.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.Gift

class PaidFeaturesDataStoreImplGetGiftListForTalkRequestTypeToken : TypeToken<List<Gift>>()
