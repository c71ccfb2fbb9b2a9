/*
 * Gson body carrying only a mini-game play id as minigameplay_id.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class MiniGameplayIdParams(
        @SerializedName("minigameplay_id")
        private val miniGameplayId: String
)
