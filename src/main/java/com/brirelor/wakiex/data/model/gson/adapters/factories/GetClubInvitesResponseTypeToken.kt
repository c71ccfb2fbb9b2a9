/*
 * Captures WsResponse<List<out ClubUserInvite>>, a covariant list, so Gson knows each element's
 * type when reading.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import java.util.List

class GetClubInvitesResponseTypeToken :
    TypeToken<WsResponse<List<out ClubUserInvite>>>()
