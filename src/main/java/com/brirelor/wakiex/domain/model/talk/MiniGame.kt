/*
 * Gson maps the snake_case JSON keys onto gameplayId, gameplay and rounds, while partner and user
 * keep their property names.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.users.MiniGameUser

data class MiniGame(
        @SerializedName("minigameplay_id") val gameplayId: String,
        @SerializedName("minigameplay_type") val gameplay: MiniGameplay,
        val partner: MiniGameUser,
        val user: MiniGameUser,
        @SerializedName("minigames") val rounds: List<MiniGameRound<*>>
)
