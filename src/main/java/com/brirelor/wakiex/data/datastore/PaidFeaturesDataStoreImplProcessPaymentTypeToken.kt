/*
 * Captures PaidFeatures as the target type, in TypeToken form.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.PaidFeatures

class PaidFeaturesDataStoreImplProcessPaymentTypeToken : TypeToken<PaidFeatures>()
