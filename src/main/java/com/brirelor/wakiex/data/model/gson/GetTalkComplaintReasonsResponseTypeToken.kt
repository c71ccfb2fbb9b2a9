/*
 * Captures WsResponse<List<TalkComplaintReason>> as a full generic type, so Gson can parse a list
 * of reasons.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason

class GetTalkComplaintReasonsResponseTypeToken internal constructor() :
    TypeToken<WsResponse<List<TalkComplaintReason>>>()
