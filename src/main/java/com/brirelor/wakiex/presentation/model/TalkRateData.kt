/*
 * Carries a user, a talk id and whether skipping is available as one value.
 */
package com.brirelor.wakiex.presentation.model

import com.brirelor.wakiex.domain.model.users.User

data class TalkRateData(
    val user: User,
    val talkId: String,
    val isSkipAvailable: Boolean,
)
