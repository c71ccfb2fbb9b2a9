/*
 * Data holder pairing an author update with a raw Gson JsonObject.
 */
package com.brirelor.wakiex.domain.model.event

import com.google.gson.JsonObject

data class AuthorUpdatedEvent(
        val jsonObject: JsonObject
)
