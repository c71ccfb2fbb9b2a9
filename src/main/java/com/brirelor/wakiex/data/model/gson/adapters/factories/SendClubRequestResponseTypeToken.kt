package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember

/**
 * Single ClubUserPotentialMember payload; GetClubRequestsResponseTypeToken captures the list form.
 */
class SendClubRequestResponseTypeToken : TypeToken<WsResponse<ClubUserPotentialMember>>()
