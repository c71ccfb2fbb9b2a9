package com.brirelor.wakiex.domain.model.event

import com.google.gson.JsonObject

/**
 * Keeps the payload as a JsonObject. Equality depends on JsonObject's equals.
 */
data class UserTopicUpdatedEvent(
        val jsonObject: JsonObject
)
