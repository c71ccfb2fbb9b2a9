/*
 * Captures WsResponse<ClubSettings> so Gson can deserialize the reply's payload into ClubSettings.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubSettings

class UpdateClubSettingsResponseTypeToken : TypeToken<WsResponse<ClubSettings>>()
