/*
 * Captures WsResponse<EntityList<TopicParticipant>>, an invariant EntityList, unlike the projected
 * ones in the likers and reactions tokens.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.TopicParticipant

class GetTopicParticipantsResponseTypeToken : TypeToken<WsResponse<EntityList<TopicParticipant>>>()
