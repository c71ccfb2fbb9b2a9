/*
 * Narrows a MiniGame that holds exactly one round of long-game content into a LongGame that
 * exposes that content directly; fromMiniGame does the conversion.
 */
package com.brirelor.wakiex.domain.model.talk

import com.brirelor.wakiex.domain.model.users.MiniGameUser

class LongGame(
        val gameplayId: String,
        val gameplay: MiniGameplay,
        val partner: MiniGameUser,
        val user: MiniGameUser,
        val content: MiniGameLongGameContent
) {

    companion object {

        fun fromMiniGame(miniGame: MiniGame): LongGame {
            // Zero rounds, several rounds, or one round of another content type all throw
            // IllegalArgumentException, which keeps the cast below from failing.
            if (miniGame.rounds.size != 1 || miniGame.rounds[0].content !is MiniGameLongGameContent) {
                throw IllegalArgumentException()
            }

            return LongGame(
                    miniGame.gameplayId,
                    miniGame.gameplay,
                    miniGame.partner,
                    miniGame.user,
                    miniGame.rounds[0].content as MiniGameLongGameContent
            )
        }
    }
}
