package com.brirelor.wakiex.data.model

/**
 * Club chat id, message text and the client-side id the server echoes back.
 */
class SendClubChatMessageParams(
        private val id: String,
        private val text: String,
        private val clientId: String?
)
