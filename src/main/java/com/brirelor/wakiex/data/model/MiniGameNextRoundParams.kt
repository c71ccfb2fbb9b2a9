/*
 * Gson body pairing a minigameplay_id with a round number.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

class MiniGameNextRoundParams(
        @SerializedName("minigameplay_id")
        private val miniGameplayId: String,
        private val round: Int
)
