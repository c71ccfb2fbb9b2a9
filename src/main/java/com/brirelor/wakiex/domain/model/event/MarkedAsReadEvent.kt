/*
 * Names the chat, from JSON key "id", and its last read message.
 */
package com.brirelor.wakiex.domain.model.event

import com.google.gson.annotations.SerializedName

data class MarkedAsReadEvent(
        @SerializedName("id")
        val chatId: String,
        val lastMessage: LastMessage) {

    /**
     * Delegates to lastMessage.id.
     */
    val lastReadMessageId get() = lastMessage.id

    inner class LastMessage(val id: String)
}
