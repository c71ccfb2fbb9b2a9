/*
 * Captures WsResponse<List<RocketBackground>> at runtime so Gson can turn each array element into
 * a RocketBackground.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.RocketBackground

class GetRocketBackgroundListResponseTypeToken : TypeToken<WsResponse<List<RocketBackground>>>()
