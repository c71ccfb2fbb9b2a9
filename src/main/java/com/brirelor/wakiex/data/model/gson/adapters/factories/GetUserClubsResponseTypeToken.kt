package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import java.util.List

/**
 * java.util.List with `out` yields a `? extends ClubItemExtended` wildcard.
 */
class GetUserClubsResponseTypeToken :
    TypeToken<WsResponse<List<out ClubItemExtended>>>()
