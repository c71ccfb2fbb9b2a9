/*
 * Captures List<SendGiftResult> so Gson decodes each element as a SendGiftResult.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.SendGiftResult

class PaidFeaturesDataStoreImplMultisendGiftTypeToken : TypeToken<List<SendGiftResult>>()
