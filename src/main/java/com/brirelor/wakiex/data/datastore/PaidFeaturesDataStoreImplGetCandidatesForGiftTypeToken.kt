/*
 * Captures List<CandidateForGift> so Gson decodes each element as a CandidateForGift object.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.pay.CandidateForGift

class PaidFeaturesDataStoreImplGetCandidatesForGiftTypeToken : TypeToken<List<CandidateForGift>>()
