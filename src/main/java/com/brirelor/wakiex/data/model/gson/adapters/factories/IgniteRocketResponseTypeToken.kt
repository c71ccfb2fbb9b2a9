/*
 * Captures WsResponse<Topic>, the same type as the topic create, get and update tokens.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class IgniteRocketResponseTypeToken : TypeToken<WsResponse<Topic>>()
