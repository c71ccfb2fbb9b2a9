/*
 * Captures SubmitPromocodeResult as the TypeToken that Gson deserializes the result into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.SubmitPromocodeResult

class PaidFeaturesDataStoreImplSubmitPromocodeTypeToken : TypeToken<SubmitPromocodeResult>()
