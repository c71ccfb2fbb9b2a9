/*
 * Generic type WsResponse<Void?> kept at runtime through this TypeToken subclass for Gson.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class FeaturingStopNominateContentResponseTypeToken : TypeToken<WsResponse<Void?>>()
