/*
 * Ties a club's air connection to a VoIP call and publishes the combined progress as a Talk
 * stream. On construction the session subscribes to the air manager's state. The first Loaded
 * state makes it connect to air, with itself as listener. Connecting starts the talk service,
 * OnAir emits Connected, and Error disconnects. The success callback then starts the VoIP call and
 * forwards every call state back to the air manager. A Destroyed call state or a failed connection
 * runs destroy, which emits Disconnected and releases the service, the notification, both
 * subscriptions and the air manager.
 */
package com.brirelor.wakiex.presentation.talk.session

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.clubair.AirState
import com.brirelor.wakiex.presentation.clubair.ClubAirManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class ClubTalkSession(
    val clubAirManager: ClubAirManager,
    private val voipCallManager: VoipCallManager,
    private val notificationHelper: NotificationHelper,
    val club: ClubItem
) : TalkSession, ClubAirManager.Listener {

    /**
     * Builds a session either around a new air manager for a club or around an air manager that
     * already exists.
     */
    interface Factory {
        fun create(club: ClubItem): ClubTalkSession
        fun create(clubAirManager: ClubAirManager): ClubTalkSession
    }

    /**
     * Makes connectToAir run at most once per session. It is cleared on the first Loaded state,
     * and also when disconnecting before a call exists, so that a later Loaded cannot start a
     * call.
     */
    private var shouldStartCall: Boolean = true
    /**
     * Starts in Connecting, so isActive is true right after construction, and late subscribers
     * always get the latest talk state.
     */
    private val _talk: BehaviorSubject<Talk> = BehaviorSubject.create(Talk.Connecting(club))
    private var airStateSubscription: Subscription? = null
    private var voipCall: VoipCall? = null
    private var voipCallSubscription: Subscription? = null

    override val talk: Observable<Talk>
        get() = _talk

    init {
        airStateSubscription = clubAirManager.airState.subscribe { airState ->

            if (shouldStartCall && airState is AirState.Loaded) {
                // Cleared before connecting, so a Loaded state that arrives again during
                // connectToAir does not connect a second time.
                shouldStartCall = false
                clubAirManager.connectToAir(this@ClubTalkSession)
            }

            // 俱乐部连接中
            if (airState is AirState.Connecting) {
                App.get().startTalkService(club)
            }

            // 俱乐部开麦
            if (airState is AirState.OnAir) {
                _talk.onNext(Talk.Connected(club))
            }

            // 俱乐部错误
            if (airState is AirState.Error) {
                // Passes false, so an air error tears down without disconnect analytics.
                disconnectFromAir(false)
            }
        }
    }

    /**
     * True from construction until destroy emits Disconnected.
     */
    override val isActive: Boolean
        get() = _talk.value is Talk.Connecting<*> || _talk.value is Talk.Connected<*>

    override fun onGetConnectionSuccess(startTalkResponse: StartTalkResponse) {
        // Host, call string and lost-call timeout all come from the server's start response.
        voipCall = voipCallManager.startClubCall(
                voipHost = startTalkResponse.voipHost,
                callstring = startTalkResponse.callstring,
                lostcallTimeout = startTalkResponse.lostcallTimeout
        )
        // Each state reaches the air manager before the Destroyed check, so the manager sees the
        // final state before destroy releases it.
        voipCallSubscription = voipCall?.state?.subscribe { voipCallState ->
            clubAirManager.voipCallStateChanged(voipCallState)
            if (voipCallState is VoipCall.State.Destroyed) {
                destroy()
            }
        }
    }

    override fun onGetConnectionFailed() {
        destroy()
    }

    /**
     * Does nothing until a call has started, or after destroy has cleared it.
     */
    override fun setMicrophoneMute(mute: Boolean) {
        voipCall?.setMicrophoneMute(mute)
    }

    override fun hangUp() {
        voipCall?.hangUp()
    }

    /**
     * With a live call, teardown waits until the call reports Destroyed through
     * voipCallSubscription. Without one, the session is destroyed at once.
     */
    fun disconnectFromAir(sendDisconnectAnalytics: Boolean) {
        clubAirManager.disconnectFromAir(sendDisconnectAnalytics)

        if (voipCall == null) {
            shouldStartCall = false
            destroy()
        }
    }

    private fun destroy() {
        // Emitted first, so isActive is already false while the resources below are released.
        _talk.onNext(Talk.Disconnected(club))
        App.get().stopTalkService()
        notificationHelper.removeCallNotification()
        airStateSubscription?.unsubscribe()
        voipCallSubscription?.unsubscribe()
        // Nulled so later mute or hang-up requests do nothing.
        voipCall = null
        clubAirManager.destroyIfPossible()
    }
}
