/*
 * Data holder pairing a gift update with a raw Gson JsonObject.
 */
package com.brirelor.wakiex.domain.model.event

import com.google.gson.JsonObject

data class GiftUpdatedEvent(
        val jsonObject: JsonObject
)
