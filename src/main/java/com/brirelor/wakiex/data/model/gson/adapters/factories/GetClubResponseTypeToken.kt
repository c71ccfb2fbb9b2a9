/*
 * Captures WsResponse<Club> at runtime for Gson to read a Club payload.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.Club

class GetClubResponseTypeToken : TypeToken<WsResponse<Club>>()
