/*
 * Immutable snapshot of the selected audio device, possibly none, and microphone mute state.
 */
package unnamed

import com.twilio.audioswitch.AudioDevice

data class AudioState(
        val currentAudioDevice: AudioDevice?,
        val isMicrophoneMuted: Boolean
)
