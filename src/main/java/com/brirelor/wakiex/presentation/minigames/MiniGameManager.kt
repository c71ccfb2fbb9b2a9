/*
 * Declares the top-level mini-game contract for a talk. It takes every MiniGameActionListener
 * action and reports back through a Listener that also extends the short-game and long-game
 * listeners. One object can therefore receive all game outcomes and UI requests.
 */
package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import rx.Observable

interface MiniGameManager : MiniGameActionListener {
    
    fun init(talkStartedEvent: TalkStartedEvent)
    fun destroy()
    
    fun setMiniGameActionsListener(listener: Listener?)
    /**
     * A nullable function property, so callers assign or clear it directly instead of going
     * through setMiniGameActionsListener.
     */
    var gameInProgressChanged: ((inProgress: Boolean) -> Unit)?
    
    val gameState: Observable<GameState>
    
    interface Factory {
        fun create(profile: Profile,
                   privateTalkData: PrivateTalkData,
                   inCallSoundPlayer: InCallSoundPlayer
        ): MiniGameManager
    }
    
    interface Listener : ShortGameManager.Listener, LongGameManager.Listener {
        
        fun gameStateChanged(gameState: GameState)
        
        fun showEndGameDialog()
        
        fun showFrozenTimerToast()
        
        fun showGameUnsupportedError()
        fun showGameTalkNotStartedError()
        
    }
    
}
