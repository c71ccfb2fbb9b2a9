/*
 * Contract for a private talk screen. The show and state-changed methods push talk data, profile,
 * talk and audio state, and Bytesun game state into the widget. The setter methods register
 * callbacks that report the user's actions back out. The Bytesun game part runs through
 * availability, the chooser list, a selected-game callback and game state updates.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession

interface DialerWidget {

    fun showTalkInfo(talkData: PrivateTalkData, profile: Profile)
    fun talkStateChanged(state: PrivateTalkSession.TalkState)
    fun audioStateChanged(state: PrivateTalkSession.AudioState)

    /**
     * Availability is a plain flag, while the chooser receives the list of games to offer.
     */
    fun changeBytesunGameAvailability(available: Boolean)
    fun showBytesunGameChooser(games: List<BytesunGame>)
    fun bytesunGameStateChanged(state: BytesunGameStatusManager.State)

    /**
     * Each setter accepts null as well as a lambda; the mic and speakerphone callbacks carry a
     * Boolean, and the game-selected callback carries the chosen BytesunGame.
     */
    fun setOnUserClickListener(listener: ((User) -> Unit)?)
    fun setOnMicClickListener(listener: ((Boolean) -> Unit)?)
    fun setOnSpeakerphoneClickListener(listener: ((Boolean) -> Unit)?)
    fun setOnHangupClickListener(listener: (() -> Unit)?)
    fun setOnBytesunGameClickListener(listener: (() -> Unit)?)
    fun setOnBytesunGameSelectedListener(listener: ((BytesunGame) -> Unit)?)
    fun setOnCollapseClickListener(listener: (() -> Unit)?)

    fun destroy()
}
