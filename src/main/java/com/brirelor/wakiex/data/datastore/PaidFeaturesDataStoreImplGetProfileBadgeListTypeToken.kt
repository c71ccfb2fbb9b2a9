/*
 * Captures List<ProfileBadge> so Gson decodes each element as a ProfileBadge object.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.users.ProfileBadge

class PaidFeaturesDataStoreImplGetProfileBadgeListTypeToken : TypeToken<List<ProfileBadge>>()
