/*
 * Mute-microphone request event, holding the target air and the requesting user.
 */
package com.brirelor.wakiex.domain.model.air

import com.brirelor.wakiex.domain.model.users.User

data class AirMuteMicRequestedEvent(
        private val id: String,
        val airId: String,
        val requester: User
)
