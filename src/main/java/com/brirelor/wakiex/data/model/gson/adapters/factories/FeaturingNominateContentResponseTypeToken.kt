/*
 * Captures WsResponse<Void?> for Gson; its payload type admits only null in Kotlin.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class FeaturingNominateContentResponseTypeToken : TypeToken<WsResponse<Void?>>()
