/*
 * Declares how a short MiniGame runs within a talk: lifecycle hooks, a GameState stream, start and
 * stop, and inherited ShortGameActionListener callbacks. Its Listener is told when the game ends
 * and which answer buttons each of the two users selected.
 */
package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import rx.Observable

interface ShortGameManager : ShortGameActionListener {
    
    fun init(talkStartedEvent: TalkStartedEvent)
    fun destroy()
    fun setListener(listener: Listener?)
    
    val gameState: Observable<GameState>
    
    fun startGame(miniGame: MiniGame)
    fun stopGame()
    
    interface Factory {
        fun create(profile: Profile,
                   inCallSoundPlayer: InCallSoundPlayer
        ): ShortGameManager
    }
    
    interface Listener {
        
        fun shortGameOver()
        
        /**
         * Both last actions and the right answer are nullable, so implementations must handle any
         * of them being absent when drawing the selected buttons.
         */
        fun showChooseAnswerSelectedButtons(firstUser: User,
                                            secondUser: User,
                                            firstUserLastAction: String?,
                                            secondUserLastAction: String?,
                                            rightAnswer: String?)
    
    }
    
}
