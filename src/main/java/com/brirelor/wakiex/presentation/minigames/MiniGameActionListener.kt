/*
 * Combines short-game and long-game action callbacks with user actions around mini-games:
 * choosing, ending, repeating, requesting, answering requests and tapping the call timer.
 */
package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.talk.MiniGameplay

interface MiniGameActionListener : ShortGameActionListener, LongGameActionListener {
    
    fun gameChosen(miniGameplay: MiniGameplay)
    
    fun closeChooser()
    
    fun endGame()
    fun endGameAgreed()
    
    fun requestGameAgain()
    fun requestAnotherGame()
    
    fun requestGame()
    fun cancelRequest()
    fun acceptRequest()
    fun declineRequest()
    
    fun callTimerClicked()

}
