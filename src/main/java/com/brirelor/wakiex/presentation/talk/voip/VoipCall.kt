/*
 * Defines the contract for a single VoIP call. A factory builds the call from Params and an
 * optional Listener. Callers drive the call through its control methods, and the call publishes
 * its lifecycle as a stream of State values. The listener receives stats, audio device changes and
 * log text.
 */
package com.brirelor.wakiex.presentation.talk.voip

import com.twilio.audioswitch.AudioDevice
import com.brirelor.wakiex.domain.model.talk.CallStatData
import rx.Observable

interface VoipCall {
    val state: Observable<State>

    fun isActive(): Boolean
    fun startCollectingStats()
    fun playRingtone(ringtone: String)
    fun setSpeakerphoneOn(on: Boolean)
    fun setMicrophoneMute(mute: Boolean): Boolean
    fun hangUp()

    interface Factory {
        fun create(params: Params, listener: Listener?): VoipCall
    }

    sealed class State {
        data object Connecting : State()
        data object Connected : State()
        data class Failed(val timedOut: Boolean) : State()
        data object Disconnected : State()
        data object Destroyed : State()
    }

    /**
     * Holds everything an implementation needs to set up one call; endCallAudioPath may be null.
     */
    data class Params(
        val voipHost: String,
        val callstring: String,
        val lostcallTimeout: Long,
        val isDefaultAudioDeviceSpeaker: Boolean,
        val needLostcallLog: Boolean,
        val needTailLog: Boolean,
        val endCallAudioPath: String?
    )

    interface Listener {
        fun onStatsReady(stats: List<CallStatData>)
        fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: List<AudioDevice>?)

        fun onLostcallLogReady(atxt: String?)
        fun onTailLogReady(atxt: String?)
    }
}
