/*
 * Captures WsResponse<Club> at runtime so Gson can parse the reply into a Club.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.Club

class CreateClubResponseTypeToken : TypeToken<WsResponse<Club>>()
