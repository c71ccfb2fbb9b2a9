/*
 * Pairs an auth token with its user and a token status.
 */
package com.brirelor.wakiex.domain.model

import com.brirelor.wakiex.domain.model.users.User

data class OneTimeTokenResponse(
    val authToken: String,
    val author: User,
    val status: OneTimeTokenStatus
)
