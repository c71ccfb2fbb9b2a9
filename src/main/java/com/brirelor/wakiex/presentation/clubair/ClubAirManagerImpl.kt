/*
 * Tracks one club's live air and publishes it as an AirState stream that moves through None,
 * Loading, Error, NoAir, Disconnected, Connecting and OnAir as the club air is fetched, a VoIP
 * call is set up and server events arrive. Construction loads the local profile and the club air,
 * then subscribes to club, air, user-air, speaker and connection-reset event streams. Each event
 * handler filters by id, changes the current state's ClubAir, speaker list or speaker status in
 * place and re-emits that state. The call itself runs outside: connectToAir fetches connection
 * details for the Listener, which reports call progress back through voipCallStateChanged and is
 * told here when to mute or hang up.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.air.DisconnectFromAirUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirConnectionUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirConnectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirDisconnectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class ClubAirManagerImpl(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val disconnectFromAirUseCase: DisconnectFromAirUseCase,
        private val getAirConnectionUseCase: GetAirConnectionUseCase,
        private val getAirSpeakersUseCase: GetAirSpeakersUseCase,
        private val getClubAirUseCase: GetClubAirUseCase,
        private val updateAirMicStatusUseCase: UpdateAirMicStatusUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getAirCreatedEventsUseCase: GetAirCreatedEventsUseCase,
        private val getAirUpdatedEventsUseCase: GetAirUpdatedEventsUseCase,
        private val getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
        private val getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
        private val getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
        private val getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
        private val getAirSpeakerCreatedEventsUseCase: GetAirSpeakerCreatedEventsUseCase,
        private val getAirSpeakerUpdatedEventsUseCase: GetAirSpeakerUpdatedEventsUseCase,
        private val getAirSpeakerRemovedEventsUseCase: GetAirSpeakerRemovedEventsUseCase,
        private val getClubAirUpdatedEventsUseCase: GetClubAirUpdatedEventsUseCase,
        private val getUserAirConnectedEventsUseCase: GetUserAirConnectedEventsUseCase,
        private val getUserAirDisconnectedEventsUseCase: GetUserAirDisconnectedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val gson: Gson,

        override val club: ClubItem
) : ClubAirManager {

    // Starts at None and keeps the latest state, so a new observer gets the current state at once;
    // the handlers below read `value` as the single source of truth before deciding what to emit
    // next.
    private val _airState = BehaviorSubject.create<AirState>(AirState.None)
    override val airState: Observable<AirState> get() = _airState

    // Only the Connected call state counts as active; Connecting, Disconnected, Failed and
    // Destroyed all read as false.
    private val isVoipCallActive get() = voipCallState is VoipCall.State.Connected

    // Set from the local-profile callback in init. Every handler that compares `profile.id` needs
    // this value to have arrived first, or Kotlin throws UninitializedPropertyAccessException.
    private lateinit var profile: Profile

    // Starts as Destroyed, so no call counts as active until voipCallStateChanged reports
    // Connected.
    private var voipCallState: VoipCall.State = VoipCall.State.Destroyed
    // Set by connectToAir and cleared on Destroyed or a failed connection request; a null listener
    // makes every mute and hangUp call below a no-op.
    private var voipCallListener: ClubAirManager.Listener? = null

    // Counts attachToClub calls minus detachFromClub calls; destroyIfPossible drops the event
    // subscriptions only while this is zero or below, so attach and detach calls must pair up.
    private var attachesToClub = 0
    private val isAttachedToClub get() = attachesToClub > 0

    // Each field holds the Subscription returned by executeBy in subscribeEvents, so
    // unsubscribeEvents can stop that stream later.
    private var connectionResetSubscription: Subscription? = null
    private var clubItemUpdatedSubscription: Subscription? = null
    private var userClubCreatedSubscription: Subscription? = null
    private var userClubUpdatedSubscription: Subscription? = null
    private var userClubRemovedSubscription: Subscription? = null
    private var airCreatedSubscription: Subscription? = null
    private var airUpdatedSubscription: Subscription? = null
    private var airRemovedSubscription: Subscription? = null
    private var userAirCreatedSubscription: Subscription? = null
    private var userAirUpdatedSubscription: Subscription? = null
    private var userAirRemovedSubscription: Subscription? = null
    private var airSpeakerCreatedSubscription: Subscription? = null
    private var airSpeakerUpdatedSubscription: Subscription? = null
    private var airSpeakerRemovedSubscription: Subscription? = null
    private var clubAirUpdatedSubscription: Subscription? = null
    private var userAirConnectedSubscription: Subscription? = null
    private var userAirDisconnectedSubscription: Subscription? = null

    init {
        // The `!!` throws if the profile use case delivers null.
        getLocalProfileUseCase.executeBy(onNext = { this.profile = it!! })

        // Requesting the club air before subscribing means the first state change is None to
        // Loading.
        loadClubAir()
        subscribeEvents()
    }

    override fun voipCallStateChanged(state: VoipCall.State) {
        // Stored before branching so isVoipCallActive reflects the new state inside changeAirState
        // calls made from this method.
        voipCallState = state
        when (state) {
            is VoipCall.State.Connecting -> {
                // Moves from GETTING_CONNECTION to CALLING; a call that starts connecting outside
                // the Connecting state changes nothing.
                val airState = _airState.value as? AirState.Connecting ?: return
                changeAirState(AirState.Connecting(
                        airState.clubAir,
                        airState.airSpeakerList,
                        airState.isStarter,
                        ConnectionStage.CALLING))
            }
            is VoipCall.State.Connected -> {
                val airState = _airState.value as? AirState.Connecting ?: return
                val userAir = airState.clubAir.air?.userAir ?: return
                // Example: the user who started the air is unmuted (MIC_ON); a listener allowed to
                // speak gets CAN_JOIN; one with a pending request gets REQUESTED; anyone else is a
                // LISTENER.
                val speakerStatus = when {
                    airState.isStarter -> SpeakerStatus.MIC_ON
                    userAir.canSpeak() -> SpeakerStatus.CAN_JOIN
                    userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> SpeakerStatus.REQUESTED
                    else -> SpeakerStatus.LISTENER
                }
                changeAirState(AirState.OnAir(
                        airState.clubAir,
                        airState.airSpeakerList,
                        speakerStatus))
                // Only MIC_ON leaves the microphone live; every other status, CAN_JOIN included,
                // mutes the call.
                voipCallListener?.setMicrophoneMute(speakerStatus != SpeakerStatus.MIC_ON)
            }
            is VoipCall.State.Disconnected -> {
                val currentAirState = _airState.value

                // On air without a speaking status, or speaking but missing from the speaker list
                val disconnectedUserAir = currentAirState is AirState.OnAir
                        && (!arrayOf(SpeakerStatus.MIC_ON, SpeakerStatus.MIC_OFF).contains(currentAirState.speakerStatus)
                        || currentAirState.airSpeakerList.none { it.user.id == profile.id })
                if (disconnectedUserAir) {
                    val onAir = currentAirState as AirState.OnAir
                    changeAirState(AirState.Disconnected(onAir.clubAir, onAir.airSpeakerList))
                } else if (currentAirState is AirState.Connecting && currentAirState.clubAir.air == null) {
                    changeAirState(AirState.NoAir(
                            currentAirState.clubAir,
                            currentAirState.airSpeakerList))
                }
            }
            is VoipCall.State.Failed -> {
                // Sent before the state changes because the analytics call reads the air id from
                // the current Loaded state.
                sendAirDisconnectEvent("connect_lostcall")

                // The Failed branch requires a Loaded state and throws otherwise.
                val currentState = _airState.value as? AirState.Loaded ?: throw IllegalStateException()
                val airState = if (currentState.clubAir.air == null) {
                    AirState.NoAir(currentState.clubAir, currentState.airSpeakerList)
                } else {
                    AirState.Disconnected(currentState.clubAir, currentState.airSpeakerList)
                }
                changeAirState(airState)
            }
            is VoipCall.State.Destroyed -> {
                // After Destroyed no further mute or hangUp requests reach the old listener.
                voipCallListener = null
            }
        }
    }

    override fun connectToAir(listener: ClubAirManager.Listener) {
        voipCallListener = listener

        val currentAirState = _airState.value
        // The caller starts a new air when there is no loaded air yet; joining an existing air
        // makes them a plain participant. startTalkByClub then casts the state to Loaded, so this
        // needs a Loaded state.
        val isStarter = currentAirState !is AirState.Loaded || currentAirState.clubAir.air == null
        startTalkByClub(isStarter)
    }

    override fun disconnectFromAir(userInitiated: Boolean) {
        // Sent on every path when the user initiated the disconnect. It is skipped when no air id
        // is loaded.
        if (userInitiated) sendAirDisconnectEvent("disconnect_button")
        when {
            // Nothing is connected yet, so dropping the listener is all that is needed.
            _airState.value is AirState.Error || _airState.value is AirState.Loading -> {
                voipCallListener = null
            }
            // The connection request is still in flight: it is cancelled, the listener is told it
            // failed and then dropped. The listener is cleared before the two-argument
            // changeAirState, so that method's else branch finds no listener to hang up and simply
            // emits Disconnected or NoAir.
            _airState.value is AirState.Connecting && (_airState.value as AirState.Connecting).connectionStage == ConnectionStage.GETTING_CONNECTION -> {
                getAirConnectionUseCase.unsubscribe()
                voipCallListener?.onGetConnectionFailed()
                voipCallListener = null
                val currentAirState = _airState.value as AirState.Loaded
                changeAirState(currentAirState.clubAir, currentAirState.airSpeakerList)
            }
            else -> {
                // Covers CALLING and OnAir and every other loaded state: notifies the server when
                // an air id is known and hangs up the call.
                disconnectFromAir()
            }
        }
    }

    override fun retryLoadAir() {
        loadClubAir()
    }

    override fun micClicked() {
        val currentAirState = _airState.value
        if (currentAirState is AirState.OnAir) {
            // REQUESTED and LISTENER are ignored. CAN_JOIN and MIC_OFF both switch to MIC_ON and
            // MIC_ON switches to MIC_OFF, so a click on CAN_JOIN joins the speakers unmuted.
            if (arrayOf(SpeakerStatus.MIC_ON, SpeakerStatus.MIC_OFF, SpeakerStatus.CAN_JOIN).contains(currentAirState.speakerStatus)) {
                val newStatus = if (currentAirState.speakerStatus == SpeakerStatus.MIC_ON) {
                    currentAirState.speakerStatus = SpeakerStatus.MIC_OFF
                    SpeakerStatus.MIC_OFF
                } else {
                    currentAirState.speakerStatus = SpeakerStatus.MIC_ON
                    SpeakerStatus.MIC_ON
                }
                // The same OnAir instance is changed in place and re-emitted so observers see the
                // new status.
                changeAirState(currentAirState)

                val isMicrophoneOn = newStatus == SpeakerStatus.MIC_ON
                voipCallListener?.setMicrophoneMute(!isMicrophoneOn)
                // The call is muted locally first, then the new microphone state is reported to
                // the server for the current air.
                currentAirState.clubAir.air?.let { updateMicStatus(it, isMicrophoneOn) }
            }
        }
    }

    /**
     * Unsubscribes from events unless still attached to a club
     */
    override fun destroyIfPossible() {
        if (!isAttachedToClub) {
            unsubscribeEvents()
        }
    }

    override fun attachToClub() {
        attachesToClub++
    }

    override fun detachFromClub() {
        attachesToClub--
    }

    private fun loadClubAir() {
        // Loading returns at once so two fetches never run together. Error and None first show
        // Loading; any loaded state (for example after a connection reset) stays on screen while
        // the fetch runs.
        val isRetry = _airState.value == AirState.Error
        when {
            _airState.value == AirState.Loading -> return
            isRetry || _airState.value == AirState.None -> changeAirState(AirState.Loading)
        }

        getClubAirUseCase.init(club.id)
        getClubAirUseCase.executeBy(onNext = { clubAir ->
            if (clubAir.air == null) {
                changeAirState(clubAir, mutableListOf())
                subscribeEvents()
                if (isVoipCallActive) {
                    voipCallListener?.hangUp()
                }
            } else {
                // An existing air needs its speaker list before a state can be built, so the state
                // is emitted by loadAirSpeakers instead.
                loadAirSpeakers(clubAir)
            }

        }, onError = { changeAirState(AirState.Error) })
    }

    private fun loadAirSpeakers(clubAir: ClubAir) {
        // Only called with a ClubAir that has an air; a missing id throws.
        val airId = clubAir.air?.id ?: throw IllegalStateException()

        getAirSpeakersUseCase.init(airId)
        getAirSpeakersUseCase.executeBy(onNext = { airSpeakerList ->
            changeAirState(clubAir, airSpeakerList as MutableList<UserAir>)
            subscribeEvents()
        }, onError = { changeAirState(AirState.Error) })
    }

    private fun startTalkByClub(isStarter: Boolean) {
        // Requires a Loaded state; the cast throws otherwise.
        val currentAirState = _airState.value as AirState.Loaded
        changeAirState(AirState.Connecting(
                currentAirState.clubAir,
                currentAirState.airSpeakerList,
                isStarter,
                ConnectionStage.GETTING_CONNECTION))

        // Asks for connection details for this club's air; `isStarter` tells the use case whether
        // a new air is being started.
        getAirConnectionUseCase.init(AirContentType.CLUB, club.id, isStarter)
        // On success the listener receives the response and is expected to start the call and
        // report progress through voipCallStateChanged. On error the listener is cleared before
        // the state is rebuilt, so the rebuild does not hang up.
        getAirConnectionUseCase.executeBy(onNext = { response ->
            voipCallListener?.onGetConnectionSuccess(response)
        }, onError = {
            voipCallListener?.onGetConnectionFailed()
            voipCallListener = null

            (_airState.value as? AirState.Loaded)?.let { airState ->
                changeAirState(airState.clubAir, airState.airSpeakerList)
            }
        })
    }

    // Rebuilds a loaded state from fresh club-air data while keeping the user's connection,
    // speaker status or call in step with it. The checks run in order: lost speaker rights, no
    // air, call resumed, connecting finished, loading with an active call, and otherwise
    // disconnected.
    private fun changeAirState(clubAir: ClubAir, airSpeakerList: MutableList<UserAir>) {
        val isAirReady = clubAir.air != null

        // Already on air with an active call: keep the current speaker status
        val resumingCall = _airState.value is AirState.OnAir
                && isVoipCallActive

        // Speaking in an active call but no longer among the air speakers
        val micAccessRevoked = isAirReady
                && isVoipCallActive
                && (_airState.value as? AirState.OnAir)?.speakerStatus in arrayOf(SpeakerStatus.MIC_OFF, SpeakerStatus.MIC_ON)
                && airSpeakerList.find { it.user.id == profile.id } == null
        if (micAccessRevoked) {
            disconnectFromAir()
            changeAirState(AirState.Disconnected(clubAir, airSpeakerList))
            return
        }

        val airState = when {
            // Without an air the state is always NoAir, whatever the call is doing.
            !isAirReady -> AirState.NoAir(clubAir, airSpeakerList)
            // Keeps the OnAir status but takes the new club air and speaker list.
            resumingCall -> {
                val onAir = _airState.value as AirState.OnAir
                AirState.OnAir(clubAir, airSpeakerList, onAir.speakerStatus)
            }
            // The call is up and the user's UserAir has arrived, so Connecting becomes OnAir with
            // the same status rules as the Connected branch of voipCallStateChanged.
            _airState.value is AirState.Connecting && clubAir.air?.userAir != null && isVoipCallActive -> {
                val connectingState = _airState.value as AirState.Connecting
                val userAir = clubAir.air?.userAir ?: return
                val speakerStatus = when {
                    connectingState.isStarter -> SpeakerStatus.MIC_ON
                    userAir.canSpeak() -> SpeakerStatus.CAN_JOIN
                    userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> SpeakerStatus.REQUESTED
                    else -> SpeakerStatus.LISTENER
                }
                AirState.OnAir(clubAir, airSpeakerList, speakerStatus)
            }
            // A reload (for example after an error retry) while a call is still active restores
            // OnAir. A starter cannot be told apart here, so MIC_ON is never chosen and the user
            // starts as CAN_JOIN at most.
            _airState.value is AirState.Loading && clubAir.air?.userAir != null && isVoipCallActive -> {
                val userAir = clubAir.air?.userAir ?: return
                val speakerStatus = when {
                    userAir.canSpeak() -> SpeakerStatus.CAN_JOIN
                    userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> SpeakerStatus.REQUESTED
                    else -> SpeakerStatus.LISTENER
                }
                AirState.OnAir(clubAir, airSpeakerList, speakerStatus)
            }
            else -> {
                // Reached for every other case, for example Connecting while the connection is
                // still being fetched or a reload with no active call; any call still running is
                // hung up so the state and the call match.
                voipCallListener?.hangUp()
                AirState.Disconnected(clubAir, airSpeakerList)
            }
        }

        changeAirState(airState)
    }

    private fun changeAirState(state: AirState) {
        _airState.onNext(state)
    }

    private fun sendAirDisconnectEvent(action: String) {
        // Returns without sending when there is no Loaded state or no air id.
        val airId = (_airState.value as? AirState.Loaded)?.clubAir?.air?.id ?: return
        sendAnalyticsUseCase.init("club_air", action, airId, null)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun disconnectFromAir() {
        // The server is told only when an air id is known, but the local call is hung up in every
        // case.
        val airId = (_airState.value as? AirState.Loaded)?.clubAir?.air?.id
        if (airId != null) {
            disconnectFromAirUseCase.init(airId)
            disconnectFromAirUseCase.executeSilently()
        }

        voipCallListener?.hangUp()
    }

    // Reports the user's microphone on or off state for the given air to the server.
    private fun updateMicStatus(air: Air, isMicrophoneOn: Boolean) {
        updateAirMicStatusUseCase.init(air.id, isMicrophoneOn)
        updateAirMicStatusUseCase.executeSilently()
    }

    internal fun onConnectionResetEvent(event: ConnectionResetEvent) {
        // Reloads the club air after a connection reset, since events may have been missed;
        // loadClubAir leaves a loaded state on screen meanwhile.
        loadClubAir()
    }

    internal fun onUserAirDisconnectedEvent(event: UserAirConnectedEvent) {
        val editedAirId = event.airId

        // Non-null only while OnAir, so events for other airs or in other states are ignored.
        val currentAirId = (_airState.value as? AirState.OnAir)?.clubAir?.air?.id
        if (editedAirId == currentAirId) {
            (_airState.value as? AirState.OnAir)?.let { changeAirState(AirState.Disconnected(it.clubAir, it.airSpeakerList)) }
            // The state has already been set to Disconnected; only an active call is torn down and
            // reported to the server.
            if (isVoipCallActive) {
                disconnectFromAir()
            }
        }
    }

    internal fun onUserAirConnectedEvent(event: UserAirConnectedEvent) {
    }

    internal fun onClubItemUpdatedEvent(json: JsonObject) {
        // Changes the shared club object in place; no AirState is emitted for club-only changes.
        if (club.id != json.getId()) return
        club.populateFromJson(json, gson)
    }

    internal fun onUserClubCreatedEvent(userClub: UserClub) {
        // Attaches the membership record only when it belongs to this club.
        if (club.id != userClub.clubId) return
        club.userClub = userClub
    }

    internal fun onUserClubUpdatedEvent(json: JsonObject) {
        // Applies the JSON only when it matches the current membership record's id; with no record
        // the null id never equals a parsed id unless that is null too.
        if (club.userClub?.id != json.getId()) return
        club.userClub?.populateFromJson(json, gson)
    }

    internal fun onUserClubRemovedEvent(userClubId: String) {
        // Clears the membership only when the removed id matches the current one.
        if (club.userClub?.id != userClubId) return
        club.userClub = null
    }

    internal fun onAirCreatedEvent(air: Air) {
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        // Air events for other clubs are ignored because the air's contentId must equal this
        // club's id.
        if (air.contentId == club.id) {
            currentAirState.clubAir.air = air
            // A new air on a club that had none makes the club joinable, so NoAir becomes
            // Disconnected; other loaded states are re-emitted with the new air in place.
            if (currentAirState is AirState.NoAir) {
                changeAirState(AirState.Disconnected(currentAirState.clubAir, currentAirState.airSpeakerList))
            } else {
                changeAirState(currentAirState)
            }
        }
    }

    internal fun onAirUpdatedEvent(json: JsonObject) {
        val airId = json.getId() ?: return
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        // Updates apply only to the air currently held; the same state object is re-emitted after
        // it is changed in place.
        if (currentAirState.clubAir.air?.id == airId) {
            currentAirState.clubAir.air?.populateFromJson(json, gson)
            changeAirState(currentAirState)
        }
    }

    internal fun onAirRemovedEvent(airId: String) {
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        if (currentAirState.clubAir.air?.id == airId) {
            // Clearing the air also replaces the speaker list with an empty one in the emitted
            // NoAir state.
            currentAirState.clubAir.air = null
            changeAirState(AirState.NoAir(currentAirState.clubAir, mutableListOf()))
        }
    }

    internal fun onUserAirCreatedEvent(air: UserAir) {
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        // A user-air event counts only when it matches the current air's id.
        if (currentAirState.clubAir.air?.id == air.airId) {
            currentAirState.clubAir.air?.userAir = air

            // For the user's own record while on air, the record's microphone flag follows the
            // local status, and the talking indicator is stopped when the microphone is off.
            if (air.user.id == profile.id && currentAirState is AirState.OnAir) {
                air.setMicrophoneOn(currentAirState.speakerStatus == SpeakerStatus.MIC_ON)
                if (!air.isMicrophoneOn()) {
                    air.stopTalking()
                }
            }

            // Receiving the UserAir while Connecting moves straight to OnAir, using the same rules
            // as the Connected call branch; this branch does not check the call state.
            if (currentAirState is AirState.Connecting) {
                val speakerStatus = when {
                    currentAirState.isStarter -> SpeakerStatus.MIC_ON
                    air.canSpeak() -> SpeakerStatus.CAN_JOIN
                    air.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> SpeakerStatus.REQUESTED
                    else -> SpeakerStatus.LISTENER
                }
                changeAirState(AirState.OnAir(currentAirState.clubAir, currentAirState.airSpeakerList, speakerStatus))
            } else {
                changeAirState(currentAirState)
            }
        }
    }

    internal fun onUserAirUpdatedEvent(json: JsonObject) {
        val userAirId = json.getId() ?: return
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        if (currentAirState.clubAir.air?.userAir?.id == userAirId) {
            currentAirState.clubAir.air?.userAir?.populateFromJson(json, gson)

            // Non-null here because its id matched the check above.
            val userAir = currentAirState.clubAir.air?.userAir!!
            if (currentAirState is AirState.OnAir) {
                // Precedence: a pending speak request wins, then losing speak rights makes a
                // LISTENER, then MIC_ON or MIC_OFF are kept, and otherwise the user may join.
                // Example: MIC_OFF with canSpeak() true stays MIC_OFF; LISTENER with canSpeak()
                // true becomes CAN_JOIN.
                currentAirState.speakerStatus = when {
                    userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> SpeakerStatus.REQUESTED
                    !userAir.canSpeak() -> SpeakerStatus.LISTENER
                    currentAirState.speakerStatus in arrayOf(SpeakerStatus.MIC_ON, SpeakerStatus.MIC_OFF) -> currentAirState.speakerStatus
                    else -> SpeakerStatus.CAN_JOIN
                }
                // The model's microphone flag is kept in step with the status just chosen, so a
                // muted user is never shown as talking.
                userAir.setMicrophoneOn(currentAirState.speakerStatus == SpeakerStatus.MIC_ON)
                if (!userAir.isMicrophoneOn()) {
                    userAir.stopTalking()
                }
            }

            changeAirState(currentAirState)
        }
    }

    internal fun onUserAirRemovedEvent(userAirId: String) {
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        if (currentAirState.clubAir.air?.userAir?.id == userAirId) {
            // Only the user's own UserAir is cleared; the speaker list and speaker status stay as
            // they are.
            currentAirState.clubAir.air?.userAir = null
            changeAirState(currentAirState)
        }
    }

    internal fun onAirSpeakerCreatedEvent(air: UserAir) {
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        if (currentAirState.clubAir.air?.id == air.airId) {
            // An already known speaker id replaces the existing entry, so a repeated event never
            // adds a duplicate.
            val airSpeakerIndex = currentAirState.airSpeakerList.indexOfFirst { it.id == air.id }
            if (airSpeakerIndex >= 0) {
                currentAirState.airSpeakerList[airSpeakerIndex] = air

            } else {
                // The user has just been added as a speaker: unless already MIC_ON or MIC_OFF they
                // start muted, so CAN_JOIN, REQUESTED and LISTENER all become MIC_OFF. This
                // applies only on the add path.
                if (air.user.id == profile.id && currentAirState is AirState.OnAir) {
                    if (currentAirState.speakerStatus !in arrayOf(SpeakerStatus.MIC_ON, SpeakerStatus.MIC_OFF)) {
                        currentAirState.speakerStatus = SpeakerStatus.MIC_OFF
                    }
                    air.setMicrophoneOn(currentAirState.speakerStatus == SpeakerStatus.MIC_ON)
                    if (!air.isMicrophoneOn()) {
                        air.stopTalking()
                    }
                }

                currentAirState.airSpeakerList.add(air)
            }

            changeAirState(currentAirState)
        }
    }

    internal fun onAirSpeakerUpdatedEvent(json: JsonObject) {
        val userAirId = json.getId() ?: return
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        // Updates for users not in the speaker list are ignored.
        val userAir = currentAirState.airSpeakerList.find { it.id == userAirId } ?: return
        userAir.populateFromJson(json, gson)

        // Server updates to the user's own speaker entry must not override the local microphone
        // status, so the flag is set again from speakerStatus.
        if (userAir.user.id == profile.id && currentAirState is AirState.OnAir) {
            userAir.setMicrophoneOn(currentAirState.speakerStatus == SpeakerStatus.MIC_ON)
            if (!userAir.isMicrophoneOn()) {
                userAir.stopTalking()
            }
        }

        changeAirState(currentAirState)
    }

    internal fun onAirSpeakerRemovedEvent(userAirId: String) {
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        currentAirState.airSpeakerList.find { it.id == userAirId }?.let { userAir ->
            currentAirState.airSpeakerList.remove(userAir)

            // When the removed speaker is the user themselves, the status falls back from MIC_ON
            // or MIC_OFF. Here canSpeak() is checked before a pending request, unlike
            // onUserAirUpdatedEvent.
            if (currentAirState is AirState.OnAir && userAir.id == currentAirState.clubAir.air?.userAir?.id) {
                val ownAir = currentAirState.clubAir.air?.userAir!!
                currentAirState.speakerStatus = when {
                    ownAir.canSpeak() -> SpeakerStatus.CAN_JOIN
                    ownAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> SpeakerStatus.REQUESTED
                    else -> SpeakerStatus.LISTENER
                }
            }

            // Emitted only when a matching speaker was found and removed; unknown ids change
            // nothing.
            changeAirState(currentAirState)
        }
    }

    internal fun onClubAirUpdatedEvent(json: JsonObject) {
        val clubAirId = json.getId() ?: return
        val currentAirState = _airState.value
        if (currentAirState !is AirState.Loaded) return

        if (currentAirState.clubAir.id == clubAirId) {
            currentAirState.clubAir.populateFromJson(json, gson)
            // Unlike the other handlers, this goes through the two-argument changeAirState. A
            // club-air update can therefore lead to a disconnect, a hang-up or a NoAir state as
            // well as a plain refresh.
            changeAirState(currentAirState.clubAir, currentAirState.airSpeakerList)
        }
    }

    private fun subscribeEvents() {
        // Each stream is routed to its handler above, and the returned Subscription is kept so
        // unsubscribeEvents can stop it.
        this.connectionResetSubscription = getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
        this.clubItemUpdatedSubscription = getClubItemUpdatedEventsUseCase.executeBy(::onClubItemUpdatedEvent)
        this.userClubCreatedSubscription = getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
        this.userClubUpdatedSubscription = getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
        this.userClubRemovedSubscription = getUserClubRemovedEventsUseCase.executeBy(::onUserClubRemovedEvent)
        this.airCreatedSubscription = getAirCreatedEventsUseCase.executeBy(::onAirCreatedEvent)
        this.airUpdatedSubscription = getAirUpdatedEventsUseCase.executeBy(::onAirUpdatedEvent)
        this.airRemovedSubscription = getAirRemovedEventsUseCase.executeBy(::onAirRemovedEvent)
        this.userAirCreatedSubscription = getUserAirCreatedEventsUseCase.executeBy(::onUserAirCreatedEvent)
        this.userAirUpdatedSubscription = getUserAirUpdatedEventsUseCase.executeBy(::onUserAirUpdatedEvent)
        this.userAirRemovedSubscription = getUserAirRemovedEventsUseCase.executeBy(::onUserAirRemovedEvent)
        this.airSpeakerCreatedSubscription = getAirSpeakerCreatedEventsUseCase.executeBy(::onAirSpeakerCreatedEvent)
        this.airSpeakerUpdatedSubscription = getAirSpeakerUpdatedEventsUseCase.executeBy(::onAirSpeakerUpdatedEvent)
        this.airSpeakerRemovedSubscription = getAirSpeakerRemovedEventsUseCase.executeBy(::onAirSpeakerRemovedEvent)
        this.clubAirUpdatedSubscription = getClubAirUpdatedEventsUseCase.executeBy(::onClubAirUpdatedEvent)
        this.userAirConnectedSubscription = getUserAirConnectedEventsUseCase.executeBy(::onUserAirConnectedEvent)
        this.userAirDisconnectedSubscription = getUserAirDisconnectedEventsUseCase.executeBy(::onUserAirDisconnectedEvent)
    }

    private fun unsubscribeEvents() {
        // Safe calls skip streams that were never subscribed.
        connectionResetSubscription?.unsubscribe()
        clubItemUpdatedSubscription?.unsubscribe()
        userClubCreatedSubscription?.unsubscribe()
        userClubUpdatedSubscription?.unsubscribe()
        userClubRemovedSubscription?.unsubscribe()
        airCreatedSubscription?.unsubscribe()
        airUpdatedSubscription?.unsubscribe()
        airRemovedSubscription?.unsubscribe()
        userAirCreatedSubscription?.unsubscribe()
        userAirUpdatedSubscription?.unsubscribe()
        userAirRemovedSubscription?.unsubscribe()
        airSpeakerCreatedSubscription?.unsubscribe()
        airSpeakerUpdatedSubscription?.unsubscribe()
        airSpeakerRemovedSubscription?.unsubscribe()
        clubAirUpdatedSubscription?.unsubscribe()
        userAirConnectedSubscription?.unsubscribe()
        userAirDisconnectedSubscription?.unsubscribe()
    }

}
