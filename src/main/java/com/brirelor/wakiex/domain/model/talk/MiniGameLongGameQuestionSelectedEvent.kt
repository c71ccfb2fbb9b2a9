/*
 * Gson event telling which question was picked in a given gameplay.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

open class MiniGameLongGameQuestionSelectedEvent(
    @SerializedName("minigameplay_id")
    val miniGameplayId: String,
    val questionId: String,
)
