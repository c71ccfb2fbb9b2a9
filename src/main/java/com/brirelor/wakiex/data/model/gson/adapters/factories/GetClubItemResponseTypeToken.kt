/*
 * Captures WsResponse<ClubItem> so Gson can deserialize the reply's payload as a ClubItem.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.ClubItem

class GetClubItemResponseTypeToken : TypeToken<WsResponse<ClubItem>>()
