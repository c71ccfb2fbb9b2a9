/*
 * Creates VoIP calls through the injected factory and remembers the last one, so that a new call
 * is refused while that one is still active. It keeps the takeoff status current from a local read
 * at construction and from an update stream. Private calls use that status to set the lostcall and
 * tail log flags and get an end-call sound path. Club calls default to the speaker and carry no
 * logs or sound.
 */
package com.brirelor.wakiex.presentation.talk.voip

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import java.io.File

class VoipCallManagerImpl(
        private val voipCallFactory: VoipCall.Factory,
        private val internalFilesDir: File,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase
) : VoipCallManager {

    /**
     * Stays null until a status arrives; while it is null, both log flags for private calls are
     * false.
     */
    private var takeoffStatus: TakeoffStatus? = null

    private var currentVoipCall: VoipCall? = null

    init {
        // The local read and the update stream both write this field, so whichever delivers last
        // wins.
        getLocalTakeoffStatusUseCase.executeBy(::takeoffStatus::set)
        subscribeToTakeoffStatus()
    }

    // Resubscribes whenever the updates stream fails
    private fun subscribeToTakeoffStatus() {
        getTakeoffUpdatesUseCase.executeBy(
                onNext = ::takeoffStatus::set,
                onError = { subscribeToTakeoffStatus() },
        )
    }

    /**
     * Returns false when no call has been started yet or when the last call reports that it is
     * inactive.
     */
    fun hasActiveCall(): Boolean = currentVoipCall?.isActive() == true

    override fun startPrivateCall(
            voipHost: String,
            callstring: String,
            lostcallTimeout: Long,
            listener: VoipCall.Listener
    ): VoipCall {
        check(!hasActiveCall()) { "There is already one active call" }

        val params = VoipCall.Params(
                voipHost,
                callstring,
                lostcallTimeout,
                isDefaultAudioDeviceSpeaker = false,
                needLostcallLog = takeoffStatus?.containsAbGroup(AbTestGroup.LOSTCALL_LOG) == true,
                needTailLog = takeoffStatus?.containsAbGroup(AbTestGroup.TAIL_CALL_LOG) == true,
                endCallAudioPath = "$internalFilesDir/talk_finished.wav"
        )

        // The new call replaces the tracked one, which is used only for the active check.
        return voipCallFactory.create(params, listener).also {
            currentVoipCall = it
        }
    }

    override fun startClubCall(
            voipHost: String,
            callstring: String,
            lostcallTimeout: Long
    ): VoipCall {
        check(!hasActiveCall()) { "There is already one active call" }

        val params = VoipCall.Params(
                voipHost,
                callstring,
                lostcallTimeout,
                isDefaultAudioDeviceSpeaker = true,
                // lostcall and tail logs need only for 1-1 calls
                needLostcallLog = false,
                needTailLog = false,
                endCallAudioPath = null
        )

        return voipCallFactory.create(params, null).also {
            currentVoipCall = it
        }
    }
}
