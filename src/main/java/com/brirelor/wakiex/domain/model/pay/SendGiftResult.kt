/*
 * Bundles a user with an optional chat message and an optional API error; nothing here stops both
 * from being set or both from being null.
 */
package com.brirelor.wakiex.domain.model.pay

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.errors.ApiError

data class SendGiftResult (

    val user: User,
    val message: Message?,
    val error: ApiError?
)
