/*
 * Captures WsResponse<List<out ProfileClubItem>> so Gson reads the payload as a list of profile
 * club items.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import java.util.List

class GetProfileClubsResponseTypeToken :
    TypeToken<WsResponse<List<out ProfileClubItem>>>()
