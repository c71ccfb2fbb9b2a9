/*
 * Invite parameters for a user and external game id, with type defaulting to bytesun.
 */
package com.brirelor.wakiex.data.model

class SendBytesunGameInviteParams(
        private val userId: String,
        private val externalGameId: Int,
        private val type: String = "bytesun"
)
