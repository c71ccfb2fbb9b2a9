/*
 * Gson body for a chosen answer: the play id as minigameplay_id, plus question, button and game
 * name.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class SelectMiniGameChooseAnswerButtonParams(
        @SerializedName("minigameplay_id")
        private val miniGameplayId: String,
        private val questionId: String,
        private val buttonId: String,
        private val gameName: String
)
