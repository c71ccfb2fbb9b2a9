package com.brirelor.wakiex.domain.model.chat

import unnamed.kq5

/**
 * Either part may be null, so callers need to check both.
 */
data class ChatWithIcebreakers(
        val chat: Chat?,
        @kq5("icebreakers")
        val icebreakerData: ChatIcebreakerData?
)
