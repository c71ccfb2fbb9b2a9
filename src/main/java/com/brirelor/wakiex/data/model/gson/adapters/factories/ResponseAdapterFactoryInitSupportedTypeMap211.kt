package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import java.util.List

/**
 * Same Type as 209: a wildcard list of ClubUserMember.
 */
class ResponseAdapterFactoryInitSupportedTypeMap211 :
    TypeToken<WsResponse<List<out ClubUserMember>>>()
