/*
 * Data holder pairing a card update with a raw Gson JsonObject.
 */
package com.brirelor.wakiex.domain.model.event

import com.google.gson.JsonObject

data class CardUpdatedEvent(
        val jsonObject: JsonObject
)
