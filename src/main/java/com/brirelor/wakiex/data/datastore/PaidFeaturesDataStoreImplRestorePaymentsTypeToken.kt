/*
 * Subclassing TypeToken names PaidFeatures as the type Gson decodes into.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.PaidFeatures

class PaidFeaturesDataStoreImplRestorePaymentsTypeToken : TypeToken<PaidFeatures>()
