/*
 * Wraps a user with a chat flag and a mutable selection flag.
 */
package com.brirelor.wakiex.domain.model.pay

import com.brirelor.wakiex.domain.model.users.User

data class CandidateForGift(
        val user: User,
        val isChatExists: Boolean,
        var isSelected: Boolean
)
