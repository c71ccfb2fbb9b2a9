/*
 * Gson body pairing a mini-game play id, keyed minigameplay_id, with a question id.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SelectMiniGameLongGameQuestionParams(
        @SerializedName("minigameplay_id")
        private val miniGameplayId: String,
        private val questionId: String
)
