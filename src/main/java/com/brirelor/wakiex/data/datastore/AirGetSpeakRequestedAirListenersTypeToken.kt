/*
 * Gson type token capturing List<UserAir>, so elements deserialize as UserAir.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.air.UserAir

class AirGetSpeakRequestedAirListenersTypeToken : TypeToken<List<UserAir>>()
