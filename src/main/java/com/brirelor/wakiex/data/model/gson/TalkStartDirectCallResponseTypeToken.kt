/*
 * Gives Gson the full generic type WsResponse<StartTalkResponse>, which plain class literals lose
 * to erasure.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse

class TalkStartDirectCallResponseTypeToken internal constructor() : TypeToken<WsResponse<StartTalkResponse>>()
