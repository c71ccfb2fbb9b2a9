/*
 * Gson-mapped event carrying only the id of a mini-game play.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

class MiniGameplayIdEvent(
        @SerializedName("minigameplay_id")
        val miniGameplayId: String
)
