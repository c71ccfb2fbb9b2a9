package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import java.util.List

/**
 * Identical Type to 209 and 211; one adapter serves all three.
 */
class ResponseAdapterFactoryInitSupportedTypeMap212 :
    TypeToken<WsResponse<List<out ClubUserMember>>>()
