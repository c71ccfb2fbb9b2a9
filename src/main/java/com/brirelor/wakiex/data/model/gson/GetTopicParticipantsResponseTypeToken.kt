/*
 * Captures WsResponse<EntityList<out TopicParticipant>> for Gson; the out projection makes the
 * element type a wildcard bounded by TopicParticipant.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.TopicParticipant

class GetTopicParticipantsResponseTypeToken internal constructor() :
    TypeToken<WsResponse<EntityList<out TopicParticipant>>>()
