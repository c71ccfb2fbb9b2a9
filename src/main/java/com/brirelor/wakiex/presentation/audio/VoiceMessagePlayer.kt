/*
 * Plays voice message files from one directory through a single MediaPlayer and reports each state
 * change as a PlayingStatus on a subject. playMessage resets the player, prepares the file, seeks
 * and starts it, then begins a 50 ms progress poll, requests transient audio focus and takes the
 * proximity wake lock. pauseCurrent and the completion listener undo those steps. lastStatus is
 * only written by changeStatus and gates pausing, seeking and output changes. After release the
 * player cannot be used again.
 */
package com.brirelor.wakiex.presentation.audio

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import com.brirelor.wakiex.domain.model.attachment.PlayingStatus
import com.brirelor.wakiex.presentation.helper.ProximityManager
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject
import rx.subscriptions.Subscriptions

class VoiceMessagePlayer(private val audioManager: AudioManager,
                         private val proximityManager: ProximityManager,
                         private val voiceMessagesDir: File): IVoiceMessagePlayer {

    private val player = MediaPlayer()

    /**
     * A PublishSubject replays nothing, so a late subscriber does not receive lastStatus, only
     * later changes.
     */
    override val playingStatusUpdates: Observable<PlayingStatus> get() = statusSubject
    private val statusSubject: Subject<PlayingStatus, PlayingStatus> = PublishSubject.create()

    /**
     * Starts as Paused, so pauseCurrent and changeOutput do nothing before the first play.
     */
    private var lastStatus: PlayingStatus = PlayingStatus.Paused("", 0f)
    private var progressSubscription: Subscription = Subscriptions.empty()

    /**
     * Speaker output maps to STREAM_MUSIC and earpiece to STREAM_VOICE_CALL. setAudioStreamType
     * reads it on the next playMessage.
     */
    private var streamType: Int = AudioManager.STREAM_MUSIC
    private var headsetOn: Boolean = false

    /**
     * Focus changes are ignored. The same listener instance is passed to both requestAudioFocus
     * and abandonAudioFocus, so it is what abandonAudioFocus matches.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {}

    /**
     * Bound to the constructing thread's looper and used only for the delayed restart in
     * changeOutput.
     */
    private val handler = Handler()

    /**
     * progress is a fraction of the duration: for 20000 ms and 0.25, playback seeks to 5000 ms. If
     * any step throws, the stack trace is printed, false is returned and no status is emitted.
     */
    override fun playMessage(id: String, progress: Float): Boolean {
        if (player.isPlaying) {
            pauseCurrent()
        }

        // Returns the player to the idle state, so a new data source can be set even if a file was
        // loaded before.
        player.reset()
        try {
            // Audio attributes only take effect if set before prepare.
            setAudioStreamType()
            player.setDataSource(File(voiceMessagesDir, id).absolutePath)
            // On natural end, progress goes back to 0 and focus and the wake lock are released, as
            // in pauseCurrent but without calling pause.
            player.setOnCompletionListener {
                unsubscribeFromProgressUpdates()
                changeStatus(PlayingStatus.Paused(id, 0f))
                releaseAudioFocus()
                proximityManager.release()
            }
            // Synchronous prepare blocks until the file is ready, so duration is valid for the
            // seek below.
            player.prepare()

            player.seekTo((player.duration * progress).toInt())
            player.start()
            // Emitted before polling starts, so subscribers see the requested progress first.
            changeStatus(PlayingStatus.Playing(id, progress))
            subscribeToProgressUpdates()
            requestAudioFocus()
            proximityManager.handleWakeLock(headsetOn)

            return true

        } catch (exception: Exception) {
            exception.printStackTrace()

        }

        return false
    }

    /**
     * Stores the position as a fraction, so passing it back to playMessage resumes at the same
     * point.
     */
    override fun pauseCurrent() {
        if (lastStatus is PlayingStatus.Playing) {
            player.pause()
            unsubscribeFromProgressUpdates()
            changeStatus(PlayingStatus.Paused(lastStatus.id, getCurrentProgress()))
            releaseAudioFocus()
            proximityManager.release()
        }
    }

    /**
     * Only seeks while this id is actually playing. For a paused or different message it returns
     * false and changes nothing.
     */
    override fun changePlayingProgress(id: String, progress: Float): Boolean {
        if (player.isPlaying && lastStatus.id == id) {
            player.seekTo((player.duration * progress).toInt())
            return true
        }

        return false
    }

    override fun release() {
        // Drops any pending delayed restart first, so it cannot call playMessage on a released
        // player.
        handler.removeCallbacksAndMessages(null)
        pauseCurrent()
        player.reset()
        player.release()
    }

    /**
     * Switching to speaker pauses playback. Switching to earpiece pauses and restarts after 100 ms
     * so the voice-communication usage applies. A headset change alone only updates the wake lock,
     * and no change does nothing.
     */
    override fun changeOutput(speakerOn: Boolean, headsetOn: Boolean) {
        val prevStreamType = streamType
        streamType = if (speakerOn) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL
        if (prevStreamType == streamType && this.headsetOn != headsetOn) {
            this.headsetOn = headsetOn
            if (lastStatus is PlayingStatus.Playing) {
                proximityManager.handleWakeLock(headsetOn)
            }
        } else if (prevStreamType != streamType) {
            this.headsetOn = headsetOn

            if (lastStatus is PlayingStatus.Playing) {
                if (streamType == AudioManager.STREAM_MUSIC) {
                    pauseCurrent()
                } else {
                    proximityManager.handleWakeLock(headsetOn)

                    // restart playback from the current position so the new stream type takes effect
                    player.pause()
                    // lastStatus is read when the runnable runs. pause does not change it, and
                    // polling keeps emitting the paused position, so Playing("a", 0.4) restarts
                    // "a" at 0.4.
                    handler.postDelayed({ playMessage(lastStatus.id, lastStatus.progress) }, 100)
                }
            }

        }
    }

    private fun setAudioStreamType() {
        // Only the usage differs between outputs. The content type is always speech.
        player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(if (streamType == AudioManager.STREAM_MUSIC) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build())
    }

    private fun changeStatus(status: PlayingStatus) {
        lastStatus = status
        statusSubject.onNext(status)
    }

    /**
     * Fraction played: 3000 ms of 12000 ms gives 0.25.
     */
    private fun getCurrentProgress() =
            player.currentPosition.toFloat() / player.duration

    private fun subscribeToProgressUpdates() {
        unsubscribeFromProgressUpdates()
        // Polls every 50 ms on the computation scheduler, keeps only the newest tick if the main
        // thread lags, and emits on the main thread. Any earlier poll is cancelled first, so two
        // never run at once.
        progressSubscription = Observable.interval(0, 50, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .map { getCurrentProgress() }
                .subscribe { changeStatus(PlayingStatus.Playing(lastStatus.id, it)) }
    }

    private fun unsubscribeFromProgressUpdates() {
        progressSubscription.unsubscribe()
    }

    private fun requestAudioFocus() {
        // Always requests focus for STREAM_MUSIC with transient gain, whatever streamType is.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    private fun releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

}
