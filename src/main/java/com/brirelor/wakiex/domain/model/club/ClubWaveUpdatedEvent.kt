/*
 * Gson maps the JSON key is_wave onto showWave when it deserializes this event.
 */
package com.brirelor.wakiex.domain.model.club

import com.google.gson.annotations.SerializedName

data class ClubWaveUpdatedEvent(
    @SerializedName("is_wave")
    val showWave: Boolean
)
