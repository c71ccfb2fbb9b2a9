package com.brirelor.wakiex.presentation.audio

import com.brirelor.wakiex.domain.model.attachment.PlayingStatus
import rx.Observable

/**
 * Player for voice messages
 */
interface IVoiceMessagePlayer {

    /**
     * Emits status updates of the current playing track
     */
    val playingStatusUpdates: Observable<PlayingStatus>

    fun playMessage(filepath: String, progress: Float): Boolean

    /**
     * Takes the file path, so progress can be changed for a given track by path.
     */
    fun changePlayingProgress(filepath: String, progress: Float): Boolean

    fun pauseCurrent()

    fun release()

    /**
     * @param useSpeaker true if message should be played from the speaker
     */
    fun changeOutput(useSpeaker: Boolean, restartCurrentStream: Boolean)

}
