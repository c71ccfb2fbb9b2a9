/*
 * Captures List<Gift> so Gson builds Gift elements, not raw maps.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.Gift

class PaidFeaturesDataStoreImplGetGiftListAfterTalkTypeToken : TypeToken<List<Gift>>()
