/*
 * Captures PaidFeatures, a non-generic type, through a TypeToken subclass.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.PaidFeatures

class PaidFeaturesDataStoreImplSetDiscountStartTimeTypeToken : TypeToken<PaidFeatures>()
