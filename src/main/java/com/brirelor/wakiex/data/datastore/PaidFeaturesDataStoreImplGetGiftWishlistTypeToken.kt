/*
 * Captures List<Gift> so Gson decodes a typed list of gifts.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.Gift

class PaidFeaturesDataStoreImplGetGiftWishlistTypeToken : TypeToken<List<Gift>>()
