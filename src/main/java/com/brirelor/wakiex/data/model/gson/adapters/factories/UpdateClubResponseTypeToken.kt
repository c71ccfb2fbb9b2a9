package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.Club

/**
 * Same captured Type as CreateClubResponseTypeToken; equal tokens map to one adapter.
 */
class UpdateClubResponseTypeToken : TypeToken<WsResponse<Club>>()
