package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

/**
 * Payload-free response; the only valid data value is null.
 */
class ResponseAdapterFactoryInitSupportedTypeMap81 : TypeToken<WsResponse<Nothing?>>()
