/*
 * Stage values that Gson writes and reads as the lowercase strings in each SerializedName, not as
 * the constant names. A constant can therefore be renamed without changing its JSON form as long
 * as its annotation is kept, but editing an annotation string changes what is sent and what is
 * recognised.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

enum class TalkStage {

    @SerializedName("call_received") CALL_RECEIVED,
    @SerializedName("decline") DECLINE,
    @SerializedName("connecting") CONNECTING,
    @SerializedName("stop_button") STOP_BUTTON,
    @SerializedName("lostcall_timeout") LOSTCALL_TIMEOUT,
    @SerializedName("sdk_failed") SDK_FAILED,
    @SerializedName("connected") CONNECTED,
    @SerializedName("talking") TALKING,
    @SerializedName("disconnected") DISCONNECTED,
    @SerializedName("hidden") HIDDEN,
    @SerializedName("expanded") EXPANDED,
    @SerializedName("app_thrown") APP_THROWN,
    @SerializedName("talk_timeout") TALK_TIMEOUT,

    /**
     * These four values name the active audio output rather than a step of the talk.
     */
    @SerializedName("audio_device_speaker_on") AUDIO_DEVICE_SPEAKER_ON,
    @SerializedName("audio_device_earspeaker_on") AUDIO_DEVICE_EARSPEAKER_ON,
    @SerializedName("audio_device_headphones_wire_on") AUDIO_DEVICE_HEADPHONES_WIRE_ON,
    @SerializedName("audio_device_headphones_air_on") AUDIO_DEVICE_HEADPHONES_AIR_ON
}
