/*
 * Gson event marking the game request with this gameplay id as cancelled.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

data class MiniGameRequestCancelledEvent(
    @SerializedName("minigameplay_id")
    val miniGameplayId: String,
)
