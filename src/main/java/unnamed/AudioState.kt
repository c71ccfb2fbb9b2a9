package unnamed

/**
 * Immutable snapshot of the audio device and mute flag. copy() produces changed states.
 */
data class AudioState(
        val currentAudioDevice: UserId?,
        val isMicrophoneMuted: Boolean
)
