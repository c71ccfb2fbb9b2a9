package com.brirelor.wakiex.domain.model.event

import unnamed.ClubEvent2

/**
 * Keeps the payload as a ClubEvent2. Equality depends on ClubEvent2's equals.
 */
data class TopicUpdatedEvent(
        val jsonObject: ClubEvent2
)
