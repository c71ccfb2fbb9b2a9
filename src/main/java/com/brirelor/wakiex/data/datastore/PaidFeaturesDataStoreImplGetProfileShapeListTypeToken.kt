/*
 * Captures List<ProfileShape> so Gson decodes each element as a ProfileShape object.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.users.ProfileShape

class PaidFeaturesDataStoreImplGetProfileShapeListTypeToken : TypeToken<List<ProfileShape>>()
