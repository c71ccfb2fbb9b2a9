package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import java.util.List

/**
 * Identical Type to SendClubInviteResponseTypeToken and GetClubMembersResponseTypeToken; one adapter serves all three.
 */
class FindClubMembersResponseTypeToken :
    TypeToken<WsResponse<List<out ClubUserMember>>>()
