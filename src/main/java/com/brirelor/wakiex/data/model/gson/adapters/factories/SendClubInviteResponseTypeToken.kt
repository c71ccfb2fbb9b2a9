/*
 * Captures WsResponse<List<out ClubUserMember>>; the FindClubMembers and GetClubMembers tokens
 * capture the identical type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import java.util.List

class SendClubInviteResponseTypeToken :
    TypeToken<WsResponse<List<out ClubUserMember>>>()
