/*
 * Captures WsResponse<TopicComment> as a full generic type, so Gson can parse the created comment.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.topic.TopicComment

class TopicCommentCreateResponseTypeToken internal constructor() : TypeToken<WsResponse<TopicComment>>()
