/*
 * Identifies a club chat message by club id and message id, with its creation time.
 */
package com.brirelor.wakiex.domain.model.club

import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class ClubChatMessageNeedModReaction(
        val clubId: String,
        val messageId: String,
        val created: WDateTime
)
