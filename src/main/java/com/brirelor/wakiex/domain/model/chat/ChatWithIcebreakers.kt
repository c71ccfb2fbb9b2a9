/*
 * Pairs an optional chat with optional icebreaker data read from the JSON key "icebreakers".
 */
package com.brirelor.wakiex.domain.model.chat

import com.google.gson.annotations.SerializedName

data class ChatWithIcebreakers(
        val chat: Chat?,
        @SerializedName("icebreakers")
        val icebreakerData: ChatIcebreakerData?
)
