/*
 * Captures WsResponse<EntityPage<out TopicComment>> for Gson; the out projection makes the element
 * type a wildcard bounded by TopicComment.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment

class TopicCommentListResponseTypeToken internal constructor() :
    TypeToken<WsResponse<EntityPage<out TopicComment>>>()
