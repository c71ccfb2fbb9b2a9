/*
 * Pairs a user id with that user's DirectCallStatus as one value.
 */
package com.brirelor.wakiex.domain.model.event

import com.brirelor.wakiex.domain.model.users.DirectCallStatus

data class DirectCallStatusUpdatedEvent(
        val userId: String,
        val status: DirectCallStatus
)
