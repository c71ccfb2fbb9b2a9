/*
 * Declares how a LongGame runs inside a talk: init and destroy hooks, a listener for when the game
 * ends, a GameState stream, start and stop controls, and action callbacks inherited from
 * LongGameActionListener.
 */
package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.talk.LongGame
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import rx.Observable

interface LongGameManager : LongGameActionListener {
    
    fun init(talkStartedEvent: TalkStartedEvent)
    fun destroy()
    fun setListener(listener: Listener?)
    
    val gameState: Observable<GameState>
    
    fun startGame(longGame: LongGame)
    fun stopGame()
    
    interface Factory {
        fun create(inCallSoundPlayer: InCallSoundPlayer): LongGameManager
    }
    
    interface Listener {
        
        fun longGameOver()

    }
    
}
