/*
 * Keeps WsResponse<Void> at runtime; the payload can hold nothing but null.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse

class FeaturingNominateContentResponseTypeToken internal constructor() :
    TypeToken<WsResponse<Void>>()
