/*
 * Reports which button the player chose for a question in one minigame play.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

class MiniGameChooseAnswerButtonSelectedEvent(

    @SerializedName("minigameplay_id")
    val miniGameplayId: String,
    val questionId: String,
    val buttonId: String,
)
