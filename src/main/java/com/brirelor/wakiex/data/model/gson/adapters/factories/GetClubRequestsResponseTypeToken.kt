package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import java.util.List

/**
 * Wildcard list of ClubUserPotentialMember; SendClubRequestResponseTypeToken captures the single-item form.
 */
class GetClubRequestsResponseTypeToken :
    TypeToken<WsResponse<List<out ClubUserPotentialMember>>>()
