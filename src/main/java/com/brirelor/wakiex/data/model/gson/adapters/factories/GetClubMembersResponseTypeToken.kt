package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import java.util.List

/**
 * Same Type as SendClubInviteResponseTypeToken: a wildcard list of ClubUserMember.
 */
class GetClubMembersResponseTypeToken :
    TypeToken<WsResponse<List<out ClubUserMember>>>()
