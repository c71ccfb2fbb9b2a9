/*
 * Sealed states of a voice message file, keyed by id: cached, in progress with a progress value,
 * or failed.
 */
package com.brirelor.wakiex.domain.model.attachment

sealed class VoiceMessageFileStatus(
        val id: String
) {
    class Cached(id: String) : VoiceMessageFileStatus(id)
    class InProgress(id: String, val progress: Float) : VoiceMessageFileStatus(id)
    class Failed(id: String) : VoiceMessageFileStatus(id)
}
