/*
 * Carries a suggestion text, its trigger and the related user.
 */
package com.brirelor.wakiex.domain.model.faves

import com.brirelor.wakiex.domain.model.users.User

data class FaveSuggestedEvent(
        val text: String,
        val trigger: String,
        val user: User
)
