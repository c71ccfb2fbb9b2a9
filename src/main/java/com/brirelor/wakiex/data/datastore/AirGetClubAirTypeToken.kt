/*
 * Gson type token capturing ClubAir as the target type.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.air.ClubAir

class AirGetClubAirTypeToken : TypeToken<ClubAir>()
