/*
 * Routes four kinds of updates for a talk presenter through one callback. Kind 0 stores the
 * profile. Kind 1 reacts to connection events: it starts the air connection request, starts the
 * talk service, resets video and handles leaving. Kind 2 hides or expands the stage. Every other
 * kind processes call signals. These signals move the connection controller's state holder through
 * calling, connected with a mic role, disconnected, lost and closed, and then bring the presenter
 * stage into line with that state.
 */
package unnamed

import android.content.Intent
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.data.datastore.`AirDataStoreImpl$getAirConnection$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.GetAirConnectionParams
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.service.TalkService
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.presentation.clubair.SpeakerStatus as ListenerRole

// kind selects which presenter callback this instance handles
class TalkStateListener(val presenter: TalkPresenter, val kind: Int) :
    Function1<Any?, Unit?> {
    /**
     * Every handled path ends with Unit. Only the unexpected-state and unreachable paths return
     * null.
     */
    override fun invoke(value: Any?): Unit? {
        when (kind) {
            0 -> {
                // Each branch casts its value unchecked, so a value of the wrong type throws
                // ClassCastException.
                val profile = value as Profile
                presenter.profile = profile
            }
            1 -> {
                val event = value as TalkEvent

                with(presenter) {
                    // isConnecting gates the request. Only the first ConnectedEvent seen while it
                    // is true clears the flag and asks for a connection; later ConnectedEvents
                    // skip this part.
                    val canJoin = isConnecting
                    val club = presenter.club

                    if (canJoin) {
                        if (event is ConnectedEvent) {
                            isConnecting = false

                            // The presenter registers itself as the controller callback. The
                            // CallConnectedSignal branch later casts this callback back to
                            // TalkPresenter to mute or unmute video.
                            connectionController.callback = this
                            val holder = connectionController.stateHolder
                            val current = holder.value
                            // isMicOn is false only when the held ConnectedEvent already has an
                            // air; with air == null it is true. The casts below require the held
                            // value to be a ConnectedEvent.
                            val isMicOn = current !is ConnectedEvent || current.clubAir.air == null
                            connectionController.setState(
                                CallStateEvent(
                                    (holder.value as ConnectedEvent).clubAir,
                                    (holder.value as ConnectedEvent).listeners,
                                    isMicOn,
                                    ConnectionPhase.GETTING_CONNECTION
                                )
                            )
                            // The old air connection is cleared before a CLUB connection for the
                            // controller's club is requested with the mic flag. The request's
                            // disposable is stored in connectionDisposable.
                            connectionController.airConnection = null
                            val repository = connectionController.airRepository
                            val type = AirContentType.CLUB
                            val id = connectionController.club.id
                            connectionController.connectionDisposable =
                                repository.dataStore.apiClient.executeRequest(
                                    ApiRequestType.GET_AIR_CONNECTION,
                                    GetAirConnectionParams(type, id, isMicOn),
                                    true,
                                    `AirDataStoreImpl$getAirConnection$$inlined$executeRequest$default$1`()
                                ).subscribeSafely(
                                    ConnectionCallbacks(connectionController, 3),
                                    ConnectionCallbacks(connectionController, 4)
                                )
                        }
                    }

                    // These checks run for every event, not only while connecting, so each
                    // CallStateEvent starts TalkService again with the club as ARG_CLUB.
                    if (event is CallStateEvent) {
                        app.startService(
                            Intent(
                                app,
                                TalkService::class.java
                            ).putExtra("ARG_CLUB", club)
                        )
                    }

                    // A mic-state event releases any video controller and resets the air holder to
                    // a connected state with video disabled.
                    if (event is MicStateEvent) {
                        videoController?.release()

                        airHolder.update(
                            ConnectedState2(
                                club,
                                VideoState.Disabled
                            )
                        )
                    }
                    if (event is LeaveEvent) {
                        onLeave()
                    }
                }
            }
            2 -> {
                val should = value as Boolean

                with(presenter) {
                    // Stage toggles are ignored while the air holder is in either connecting
                    // state. Otherwise true hides the stage and false expands it.
                    if (airHolder.value !is ConnectingState && airHolder.value !is ConnectingStateAlt) {
                        if (should)
                            setStage(TalkStage.HIDDEN)
                        else
                            setStage(TalkStage.EXPANDED)
                    }
                }
            }
            else -> {
                val signal = value as TalkSignal

                with(presenter) {
                    connectionController.apply {
                        val holder = stateHolder
                        // The signal is recorded before any branch runs, including the branches
                        // that return null.
                        lastSignal = signal
                        val isCalling = signal is CallingSignal

                        if (isCalling) {
                            // CALLING keeps clubAir, listeners and the mic flag and swaps only the
                            // phase. If the held state is not a CallStateEvent, nothing changes,
                            // but the stage still becomes CONNECTING.
                            val state = holder.value as? CallStateEvent

                            if (state != null) {
                                setState(
                                    CallStateEvent(
                                        state.clubAir,
                                        state.listeners,
                                        state.isMicOn,
                                        ConnectionPhase.CALLING
                                    )
                                )
                            }
                        } else if (signal is CallConnectedSignal) {
                            val state = holder.value as? CallStateEvent
                            if (state != null) {
                                val air = state.clubAir.air?.userAir
                                if (air != null) {
                                    // Roles are chosen in order: mic already on, then canSpeak,
                                    // then a pending speak request, else listener. For example,
                                    // isMicOn false, canSpeak false and status SPEAK_REQUESTED
                                    // give REQUESTED.
                                    val role = if (state.isMicOn) {
                                        ListenerRole.MIC_ON
                                    } else if (air.canSpeak()) {
                                        ListenerRole.CAN_JOIN
                                    } else if (air.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED) {
                                        ListenerRole.REQUESTED
                                    } else
                                        ListenerRole.LISTENER

                                    setState(
                                        MicStateEvent(
                                            state.clubAir,
                                            state.listeners,
                                            role
                                        )
                                    )
                                    // Video is unmuted only for MIC_ON; every other role mutes it.
                                    // Nothing happens when no callback is registered.
                                    val preJoined = role == ListenerRole.MIC_ON
                                    val currentCallback = callback
                                    if (currentCallback != null) {
                                        (currentCallback as TalkPresenter).videoController?.setMuted(!preJoined)
                                    }
                                }
                            }
                        } else if (signal is CallDisconnectedSignal) {
                            val state = holder.value

                            // The state drops to ActiveAirState when the MicStateEvent role is
                            // neither MIC_ON nor MIC_OFF, or when it is one of those but the
                            // current profile is no longer among the listeners. For example,
                            // MIC_OFF while the user is still listed keeps the state.
                            if (
                                (state is MicStateEvent && state.role !in arrayOf(
                                    ListenerRole.MIC_ON,
                                    ListenerRole.MIC_OFF
                                )) ||
                                (state is MicStateEvent &&
                                        state.role in arrayOf(
                                    ListenerRole.MIC_ON,
                                    ListenerRole.MIC_OFF
                                ) &&
                                        !state.listeners.any { it.user.id == profile.id })
                            ) {
                                state as MicStateEvent
                                setState(
                                    ActiveAirState(
                                        state.clubAir,
                                        state.listeners
                                    )
                                )
                            } else if (state is CallStateEvent && state.clubAir.air == null) {
                                // A CallStateEvent without an air goes back to the join state. Any
                                // other state is left unchanged.
                                setState(
                                    ClubAirJoinState(
                                        state.clubAir,
                                        state.listeners
                                    )
                                )
                            }
                        } else if (signal is CallLostSignal) {
                            // The lost call is tracked before the state is checked, so it is
                            // counted even when the state turns out to be unexpected.
                            trackEvent("connect_lostcall")

                            val state = holder.value
                            // A lost call needs a ConnectedEvent to rebuild from. Otherwise the
                            // state is flagged and null is returned without a stage update.
                            if (state !is ConnectedEvent) {
                                Checks.unexpectedState()
                                return null
                            }
                            val listeners = state.listeners

                            // Without an air the user returns to the join state, otherwise to the
                            // active air state. Both keep the same listeners.
                            setState(
                                if (state.clubAir.air == null)
                                    ClubAirJoinState(
                                        state.clubAir,
                                        listeners
                                    )
                                else
                                    ActiveAirState(
                                        state.clubAir,
                                        listeners
                                    )
                            )
                        } else if (signal is CallClosedSignal) {
                            // Clearing the callback means a later CallConnectedSignal no longer
                            // reaches the presenter's video controller.
                            callback = null
                        } else {
                            DebugLog.unreachable()
                            return null
                        }

                        when {
                            // The stage follows the state change. CALLING uses setStage, while the
                            // other cases use updateStage. A lost call maps to LOSTCALL_TIMEOUT
                            // when timed out and to SDK_FAILED otherwise.
                            isCalling -> presenter.setStage(
                                TalkStage.CONNECTING
                            )
                            signal is CallConnectedSignal -> {
                                presenter.updateStage(TalkStage.CONNECTED)
                            }
                            signal is CallDisconnectedSignal -> {
                                presenter.updateStage(TalkStage.DISCONNECTED)
                            }
                            signal is CallLostSignal -> {
                                presenter.updateStage(
                                    if (signal.isTimedOut) TalkStage.LOSTCALL_TIMEOUT else TalkStage.SDK_FAILED
                                )
                            }
                            // A closed call hands off to onCallClosed instead of setting a stage.
                            signal is CallClosedSignal -> presenter.onCallClosed()
                            else -> {
                                DebugLog.unreachable()
                                return null
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
