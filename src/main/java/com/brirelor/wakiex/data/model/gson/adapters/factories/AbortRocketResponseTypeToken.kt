/*
 * Captures WsResponse<Topic> like the gson package's token of this name, but with a public
 * constructor.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.Topic

class AbortRocketResponseTypeToken : TypeToken<WsResponse<Topic>>()
