/*
 * Records WsResponse<Chat> at runtime so Gson maps the payload onto a single Chat.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.chat.Chat

class ChatGetResponseTypeToken internal constructor() :
    TypeToken<WsResponse<Chat>>()
