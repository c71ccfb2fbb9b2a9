/*
 * The contract for one club's air session. A Factory builds a manager per ClubItem, and airState
 * emits AirState values as an rx Observable. The Listener passed to connectToAir receives the
 * connection result and the mic and hang-up requests.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import rx.Observable

interface ClubAirManager {
    interface Factory {
        fun create(club: ClubItem): ClubAirManager
    }

    interface Listener {
        fun onGetConnectionSuccess(response: StartTalkResponse)
        fun onGetConnectionFailed()
        fun setMicrophoneMute(mute: Boolean)
        fun hangUp()
    }

    val club: ClubItem

    val airState: Observable<AirState>

    fun attachToClub()

    fun detachFromClub()

    fun retryLoadAir()

    fun micClicked()

    fun connectToAir(listener: Listener)

    fun disconnectFromAir(force: Boolean)

    fun destroyIfPossible()

    fun voipCallStateChanged(state: VoipCall.State)
}
