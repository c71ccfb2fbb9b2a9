/*
 * Gson-mapped event carrying a mini-game play id and its short-or-long play descriptor.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

data class MiniGameRequestedEvent(
        @SerializedName("minigameplay_id")
        val miniGameplayId: String,
        @SerializedName("minigameplay_type")
        val miniGameplay: MiniGameplay
)
