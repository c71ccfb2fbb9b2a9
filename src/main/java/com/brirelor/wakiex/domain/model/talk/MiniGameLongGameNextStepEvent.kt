/*
 * Gson event naming a gameplay, sent under minigameplay_id, and its step number.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

open class MiniGameLongGameNextStepEvent(
    @SerializedName("minigameplay_id")
    val miniGameplayId: String,
    val stepNumber: Int,
)
