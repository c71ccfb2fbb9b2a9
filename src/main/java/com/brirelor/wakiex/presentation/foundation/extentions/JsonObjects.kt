package com.brirelor.wakiex.presentation.foundation.extentions

import com.google.gson.JsonObject

/**
 * Returns null when "id" is absent. An explicit JSON null throws.
 */
fun JsonObject.getId(): String? = get("id")?.asString

/**
 * The same id for the callers that read it as a property.
 */
val JsonObject.id: String?
    @JvmName("idOf") get() = getId()
