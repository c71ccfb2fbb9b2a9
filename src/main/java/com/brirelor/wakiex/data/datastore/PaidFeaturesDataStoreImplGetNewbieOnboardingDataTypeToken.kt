/*
 * Captures NewbieOnboardingData as a TypeToken, giving Gson its target type directly.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData

class PaidFeaturesDataStoreImplGetNewbieOnboardingDataTypeToken : TypeToken<NewbieOnboardingData>()
