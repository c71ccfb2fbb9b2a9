package com.brirelor.wakiex.presentation.audio

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.Subject
import rx.subscriptions.Subscriptions

/**
 * Plays one downloadable voice record through MediaPlayer and publishes its state as RecordStatus
 * on a BehaviorSubject, so a new observer gets the latest status at once. setUrl chooses the
 * record. If a file named after the URL's last path segment already exists in voiceMessagesDir,
 * the record is ready, paused at 0. Otherwise the record is downloaded to a ".download" file and
 * renamed once the download succeeds. Each play rebuilds the player from that file and seeks to
 * the saved position, and a 50 ms ticker then emits Playing progress until pause, completion or
 * reset. The duration is read from the file's metadata on first use and cached until reset.
 */
class FakeCallRecordManager(
        private val voiceMessagesDir: File,
        private val downloadFileUseCase: DownloadFileUseCase,
        private val getDownloadFileProgressUpdatesUseCase: GetDownloadFileProgressUpdatesUseCase)
    : IFakeCallRecordManager {

    /**
     * The subject starts at NotLoaded, so subscribers see a status before any URL is set.
     */
    private val statusSubject: Subject<RecordStatus, RecordStatus> = BehaviorSubject.create(RecordStatus.NotLoaded)
    /**
     * This stays null until setUrl runs and is set back to null by reset; every file path is built
     * from it.
     */
    private var recordUrl: String? = null
    private var player = MediaPlayer()
    private var progressSubscription = Subscriptions.empty()
    /**
     * A value of 0 means the duration has not been read yet, and getRecordDuration fills it in.
     */
    private var duration = 0
    /**
     * The stream type is applied only when playInternal sets up the player, so a change takes
     * effect on the next play.
     */
    private var streamType = AudioManager.STREAM_MUSIC

    /**
     * The handler posts to the looper of the thread that built this manager, which is where the
     * delayed resume runs.
     */
    private val handler = Handler()

    init {
        // The filter compares against recordUrl at the moment each update arrives, so after setUrl
        // switches records, progress for the old URL is ignored, and each update for the current
        // URL emits NotLoaded while it downloads.
        getDownloadFileProgressUpdatesUseCase.getObservable()
                .filter { it?.url == recordUrl }
                .subscribe({ 
                    statusSubject.onNext(RecordStatus.NotLoaded)
                })
    }

    override fun setUrl(url: String) {
        // Setting the same URL again keeps the player and its position.
        if (url == recordUrl) return

        reset()

        recordUrl = url
        // The file name is the text after the last '/', so "a/b/rec.m4a" maps to "rec.m4a", and
        // two URLs ending in the same segment share a file.
        val file = File(voiceMessagesDir, getFilenameFromUrl(url))

        if (file.exists()) {
            statusSubject.onNext(RecordStatus.Paused(0, getRecordDuration()))
        } else {
            statusSubject.onNext(RecordStatus.NotLoaded)
            downloadRecord(url, file)
        }
    }

    override fun reset() {
        // The in-flight download is cancelled first, so its callback cannot rename the file or
        // emit a status for a record that is no longer current.
        downloadFileUseCase.unsubscribe()
        unsubscribeFromProgressUpdates()

        statusSubject.onNext(RecordStatus.NotLoaded)

        recordUrl = null
        // If reset throws, the broken player is logged and replaced with a fresh one.
        try {
            player.reset()
        } catch (e: Throwable) {
            CrashlyticsUtils.logException(e)
            player = MediaPlayer()
        }
        // Clearing the cached duration makes the next record read its own length.
        duration = 0
    }

    override fun play() {
        playInternal(true)
    }

    override fun pause() {
        try {
            player.pause()
            // Paused carries the position where playback stopped, and playInternal later reads
            // that position from the player as its resume point.
            statusSubject.onNext(RecordStatus.Paused(player.currentPosition, getRecordDuration()))
        } catch (e: Throwable) {
            CrashlyticsUtils.logException(e)
            e.printStackTrace()
        }

        unsubscribeFromProgressUpdates()
    }

    override fun changeStreamType(streamType: Int, resumeAfterChange: Boolean) {
        // A change while playing pauses and, if asked, resumes 100 ms later with
        // playInternal(false), which skips the two-second rewind; a change while not playing only
        // takes effect on the next play.
        if (this.streamType == streamType) return
        this.streamType = streamType

        try {
            if (player.isPlaying) {
                pause()
                if (resumeAfterChange) {
                    handler.postDelayed({
                        playInternal(false)
                    }, 100)
                }
            }
        } catch (t: Throwable) {
            CrashlyticsUtils.logException(t)
            t.printStackTrace()
        }
    }

    override fun release() {
        unsubscribeFromProgressUpdates()
        downloadFileUseCase.unsubscribe()
        // Removing the pending resume keeps it from running against the released player.
        handler.removeCallbacksAndMessages(null)
        try {
            player.reset()
        } catch(t: Throwable) {
            CrashlyticsUtils.logException(t)
            player = MediaPlayer()
        }
        // The player is not recreated after release, so this manager cannot be used again.
        player.release()
    }

    override fun observeRecordStatus(): Observable<RecordStatus> {
        return statusSubject
    }

    private fun playInternal(rewind: Boolean): Boolean {
        if (player.isPlaying) {
            pause()
        }

        // The position must be read before reset(), because reset clears it.
        val currentPosition = player.currentPosition
        // A position at or past the record length restarts playback from 0.
        val seekTo = if (currentPosition >= getRecordDuration()) 0 else currentPosition

        // Resetting returns the player to idle, so the audio attributes and data source can be set
        // again, and every play prepares from scratch.
        player.reset()

        return try {
            setAudioStreamType()
            player.setDataSource(File(voiceMessagesDir, getFilenameFromUrl(recordUrl!!)).absolutePath)
            player.setOnCompletionListener {
                unsubscribeFromProgressUpdates()
                statusSubject.onNext(RecordStatus.Ended(getRecordDuration()))
            }
            player.prepare()
            // A user play rewinds but a stream switch does not. For example, a pause at 5000 ms
            // resumes at 3000, and a pause at 1500 gives max(-500, 0) = 0.
            if (rewind) {
                // Step back two seconds before resuming
                val seekPosition = seekTo - 2000
                player.seekTo(Math.max(seekPosition, 0))
            } else {
                player.seekTo(seekTo)
            }
            player.start()
            // Playing is emitted at once, before the first tick of the ticker.
            statusSubject.onNext(RecordStatus.Playing(player.currentPosition, getRecordDuration()))
            subscribeToProgressUpdates()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun getFilenameFromUrl(url: String): String {
        return url.split("/").last()
    }

    private fun downloadRecord(url: String, file: File) {
        // Writing to a ".download" file keeps a partial download from passing setUrl's exists()
        // check, and the success callback renames it to the real name.
        downloadFileUseCase.init(url, file.absolutePath + ".download")
        downloadFileUseCase.executeBy(
                {
                    it.renameTo(file)
                    // The duration is read from the file just renamed into place.
                    statusSubject.onNext(RecordStatus.Paused(0, getRecordDuration()))
                },
                {
                    statusSubject.onNext(RecordStatus.DownloadError)
                })
    }

    private fun subscribeToProgressUpdates() {
        // Cancelling any earlier ticker first means at most one ticker emits progress at a time.
        unsubscribeFromProgressUpdates()

        // Ticks come every 50 ms on the computation scheduler, surplus ticks are dropped if the
        // main thread falls behind, and the position is read on the main thread, where any error
        // reads as 0.
        progressSubscription = Observable.interval(0L, 50L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    try {
                        player.currentPosition
                    } catch (e: Exception) {
                        0
                    }
                }
                .subscribe { progress ->
                    statusSubject.onNext(RecordStatus.Playing(progress, getRecordDuration()))
                }
    }

    private fun setAudioStreamType() {
        // On API 21 and up, STREAM_MUSIC maps to USAGE_MEDIA and any other stream type to
        // voice-communication usage; older versions pass the stream type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player.setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(if (streamType == AudioManager.STREAM_MUSIC) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build())
        } else {
            player.setAudioStreamType(streamType)
        }
    }

    private fun unsubscribeFromProgressUpdates() {
        progressSubscription.unsubscribe()
    }

    private fun getRecordDuration(): Int {
        // The metadata gives the duration as a string of milliseconds, which is parsed to an Int
        // and cached, and the retriever is released even when reading fails.
        if (duration == 0) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(File(voiceMessagesDir, getFilenameFromUrl(recordUrl!!)).absolutePath)
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt()
            } finally {
                retriever.release()
            }
        }
        return duration
    }

    /**
     * The progress and recordLength values are in milliseconds, taken from MediaPlayer positions
     * and the metadata duration.
     */
    sealed class RecordStatus {
        object NotLoaded : RecordStatus()
        object DownloadError : RecordStatus()
        class Playing(val progress: Int, val recordLength: Int) : RecordStatus()
        class Paused(val progress: Int, val recordLength: Int) : RecordStatus()
        class Ended(val recordLength: Int) : RecordStatus()
    }

}
