/*
 * Captures PaidFeatures as the type Gson decodes the result into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.PaidFeatures

class PaidFeaturesDataStoreImplTransferSubscriptionTypeToken : TypeToken<PaidFeatures>()
