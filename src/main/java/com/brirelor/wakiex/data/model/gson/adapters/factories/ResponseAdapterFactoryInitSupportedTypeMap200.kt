package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.club.Club

/**
 * Same captured Type as 199; equal tokens map to one adapter.
 */
class ResponseAdapterFactoryInitSupportedTypeMap200 : TypeToken<WsResponse<Club>>()
