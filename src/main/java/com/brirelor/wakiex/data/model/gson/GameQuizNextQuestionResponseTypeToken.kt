/*
 * Captures WsResponse<GameQuizQuestion> as a full generic type, so Gson can parse a question
 * reply.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.talk.GameQuizQuestion

class GameQuizNextQuestionResponseTypeToken internal constructor() : TypeToken<WsResponse<GameQuizQuestion>>()
