/*
 * Holds a club id, a message id and whether to notify.
 */
package com.brirelor.wakiex.data.model

class RemoveClubChatMessageParams(
        private val clubId: String,
        private val messageId: String,
        private val isNotify: Boolean
)
