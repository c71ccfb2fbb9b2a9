package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubSettings

/**
 * Same Type as UpdateClubSettingsResponseTypeToken; ClubSettings is kept as the concrete payload argument.
 */
class GetClubSettingResponseTypeToken : TypeToken<WsResponse<ClubSettings>>()
