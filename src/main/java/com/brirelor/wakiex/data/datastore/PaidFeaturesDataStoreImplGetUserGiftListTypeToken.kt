/*
 * Captures ReceivedUserGifts as a TypeToken, the same form as the generic tokens.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts

class PaidFeaturesDataStoreImplGetUserGiftListTypeToken : TypeToken<ReceivedUserGifts>()
