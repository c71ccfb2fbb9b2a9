package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember

/**
 * Single ClubUserPotentialMember payload; 213 captures the list form.
 */
class ResponseAdapterFactoryInitSupportedTypeMap214 : TypeToken<WsResponse<ClubUserPotentialMember>>()
