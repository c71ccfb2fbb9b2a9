/*
 * Gson body naming a mini-game play, keyed minigameplay_id, and a step number.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class NextMiniGameLongGameStepParams (
        @SerializedName("minigameplay_id")
        private val miniGameplayId: String,
        private val stepNumber: Int
)
