package com.brirelor.wakiex.presentation.ui.widget.chat

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import rx.android.schedulers.AndroidSchedulers
import unnamed.AudioPlayerImpl
import unnamed.AppExecutors
import unnamed.CallbackDispatcher3
import unnamed.ChatFragment
import unnamed.ChatPresenter
import unnamed.ChatPresenterCallback
import androidx.core.content.ContextCompat
import unnamed.CctHttpTransport
import unnamed.DispatchCallback
import unnamed.LambdaDispatcher2
import unnamed.ObservableMerger
import rx.Observable
import unnamed.PanelAnimatorListener
import unnamed.ProfileBackgroundUpdater
import unnamed.RecordingDelegate
import unnamed.ResultWrapper2
import unnamed.RxOperators
import unnamed.SwitchableGestureListener
import rx.Subscription
import kotterknife.bindView

/**
 * Custom view controlling the voice recording panel, its animations, audio focus and recording.
 */
class RecordVoiceMessageView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr)
{
    private val recPanelView by bindView<View>(R.id.rec_panel)
    private val cancelHintView by bindView<View>(R.id.rec_hint_cancel)
    private val recIndicatorView by bindView<View>(R.id.rec_indicator)
    private val recTimerView by bindView<TextView>(R.id.rec_time)
    private val circleView by bindView<View>(R.id.mic_bg)
    private val micView by bindView<View>(R.id.mic)

    private val gestureDetector = GestureDetector(context, SwitchableGestureListener(2, this))

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    private val vibratorLazy = lazy(LazyThreadSafetyMode.NONE) { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    private val vibrator by vibratorLazy

    /**
     * The layout direction is read once, at construction.
     */
    private val isRtl = resources.configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL

    private var recordingTimer: Subscription? = null
    private var recordStartTime: Long = 0

    private var indicatorAnimator: ObjectAnimator? = null
    private var panelAnimatorSet: AnimatorSet? = null

    var recordingDelegate: RecordingDelegate? = null

    private var state: RecordingState = RecordingState.IDLING


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Long press is off so that holding the mic button is not turned into a long-press gesture
        // by the detector.
        gestureDetector.setIsLongpressEnabled(false)

        hideRecPanel()
        // The gesture detector gets each event first; only events it does not consume drive the
        // recording. Returning true keeps the mic view receiving the rest of the gesture after
        // ACTION_DOWN.
        micView.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) true else when (event.action) {
                MotionEvent.ACTION_DOWN -> startRecording()
                MotionEvent.ACTION_CANCEL -> cancelRecording()
                MotionEvent.ACTION_UP -> stopRecording()
            }
            true
        }
    }


    /**
     * While recording, this view consumes every touch, so the parent never gets a gesture that
     * started on the panel; in any other state the default handling applies.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (state == RecordingState.RECORDING) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }


    private fun startRecording(): Boolean {
        val coroutineDispatcher = RxOperators.defaultOperator
        val delegate = recordingDelegate

        // With no delegate, only the UI part below runs and no recorder is started.
        if (delegate != null) {
            val chatFragment = delegate as ChatFragment

            // Without the permission, this requests it with code 33 and returns false before any
            // state or UI change, so the touch does not enter RECORDING.
            if (ContextCompat.checkSelfPermission(chatFragment.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                chatFragment.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 33)
                return false
            }

            val presenter = chatFragment.presenterHolder()
                    .presenter ?: return false


            val chatPresenter = presenter as ChatPresenter

            var currentFile = chatPresenter.recorder
            chatPresenter.unreadSubscription.dispose()
            (chatPresenter.voicePlayer as AudioPlayerImpl).stop()

            val cacheDir = chatPresenter.cacheDir
            // A missing cache directory aborts before the recorder is configured.
            if (!cacheDir.exists()) {
                return false
            }

            try {
                // The nanoTime suffix gives each attempt its own file name.
                chatPresenter.recordedFile = File(cacheDir, "uploading_" + System.nanoTime())

                // MediaRecorder needs this order: source, then output format, then encoder and its
                // settings, then output file, then prepare and start. This records mono AAC at
                // 44.1 kHz into an MPEG-4 file.
                currentFile.setAudioSource(MediaRecorder.AudioSource.MIC)
                currentFile.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                currentFile.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                currentFile.setAudioEncodingBitRate(49152)
                currentFile.setAudioSamplingRate(44100)
                currentFile.setAudioChannels(1)
                currentFile.setOutputFile(chatPresenter.recordedFile!!.absolutePath)

                currentFile.prepare()
                currentFile.start()

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // The previous periodic subscription is disposed before it is replaced by one that
            // ticks every 3 s, starting at once.
            var subscription = chatPresenter.historySubscription
            subscription.dispose()
            val subscription2 = Observable.interval(
                    0L,
                    3000L,
                    TimeUnit.MILLISECONDS,
                    AppExecutors.getInstance().scheduler
            )
                    .lift(coroutineDispatcher)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CctHttpTransport(16, ChatPresenterCallback(chatPresenter, 27)))

            chatPresenter.historySubscription = subscription2

            // Transient focus is requested here; stopRecording abandons it.
            chatPresenter.audioManager.requestAudioFocus(chatPresenter.sensorHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }

        recordStartTime = SystemClock.elapsedRealtime()

        setCancelHintTranslation(0.0f)
        state = RecordingState.RECORDING

        vibrator.vibrate(50)

        // It ticks once per second from 0 and is delivered on the main thread; the subscription is
        // disposed on cancel or stop.
        val subscriptionResult = Observable.interval(
                0L,
                1L,
                TimeUnit.SECONDS,
                AppExecutors.getInstance().scheduler)
                .lift(coroutineDispatcher)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DispatchCallback(14, LambdaDispatcher2(4, this)))

        recordingTimer = subscriptionResult

        val animatorSet = panelAnimatorSet
        // A running panel animation is cancelled so that two sets never drive the same properties.
        animatorSet?.cancel()

        recPanelView.setVisibility(View.VISIBLE)
        circleView.setVisibility(View.VISIBLE)

        val newAnimatorSet = AnimatorSet()

        val scaleXAnimator = ObjectAnimator.ofFloat(circleView, PROPERTY_SCALE_X, 0.0f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(circleView, PROPERTY_SCALE_Y, 0.0f, 1.0f)
        // The panel slides in from one full width off-screen (negative in RTL) to 0.
        val translationXAnimator = ObjectAnimator.ofFloat(recPanelView, PROPERTY_TRANSLATION_X, if (isRtl) -width.toFloat() else width.toFloat(), 0.0f)

        newAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator)
        newAnimatorSet.setDuration(SHORT_ANIMATION_DURATION)
        newAnimatorSet.setInterpolator(accelerateInterpolator)
        newAnimatorSet.start()

        panelAnimatorSet = newAnimatorSet
        val activeAnimator = indicatorAnimator
        activeAnimator?.cancel()

        val alphaAnimator = ObjectAnimator.ofFloat(recIndicatorView, PROPERTY_ALPHA, 1.0f, 0.0f)
        alphaAnimator.setInterpolator(decelerateInterpolator)
        alphaAnimator.setDuration(LONG_ANIMATION_DURATION)
        // -1 repeats forever: alpha goes 1 to 0 over 500 ms and back until this animator is
        // cancelled on the next start.
        alphaAnimator.setRepeatCount(-1)
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE)
        alphaAnimator.start()

        indicatorAnimator = alphaAnimator

        micView.setPressed(true)
        return true
    }


    fun cancelRecording() {
        var chatPresenter: ChatPresenter? = null
        val chatFragment = recordingDelegate as ChatFragment?

        if (chatFragment != null) {
            val presenterHolder = chatFragment.presenterHolder()
            chatPresenter = presenterHolder.presenter as ChatPresenter?
        }

        if (chatPresenter != null) {
            chatPresenter.historySubscription.dispose()
            chatPresenter.unreadSubscription.dispose()

            val audioRecorder = chatPresenter.recorder
            try {
                // stop() can throw, for example right after start; the error is logged so the
                // reset and cleanup below still run.
                audioRecorder.stop()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // reset returns the recorder to its initial state so it can be configured again on the
            // next start.
            audioRecorder.reset()

            try {
                chatPresenter.recordedFile?.delete()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The reference is cleared even if delete throws.
                chatPresenter.recordedFile = null
            }
        }

        // Cancel and stop both leave RECORDING, which ends the touch interception in onTouchEvent.
        state = RecordingState.CANCELING

        vibrator.vibrate(50)

        recordingTimer?.unsubscribe()
        animatePanelBack()
    }


    /**
     * Stops the recording, cancels it if it is too short and hands the recorded file over if it is not.
     */
    fun stopRecording() {
        // Check if this is too short to be sent
        val recordingDuration = SystemClock.elapsedRealtime() - recordStartTime
        // Anything shorter than 300 ms since startRecording is treated as a cancel, and the file
        // is deleted rather than sent.
        if (recordingDuration < 300) {
            cancelRecording()
            return
        }

        // Prepare variables
        val chatFragment = recordingDelegate as ChatFragment?
        val presenter = chatFragment?.presenterHolder()?.presenter as ChatPresenter?

        presenter?.let {
            // Dispose the presenter's periodic subscription
            it.historySubscription.dispose()

            // Stop the recorder and clean recorder resources
            val audioRecorder = it.recorder
            try {
                audioRecorder.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            audioRecorder.reset()

            it.audioManager.abandonAudioFocus(it.sensorHandler)

            // With no file, nothing is sent, but the state change and panel animation below still
            // run, because this only leaves the let block.
            val recordedFileValue = it.recordedFile ?: return@let
            it.recordedFile = null
            it.unreadSubscription.dispose()

            // A valid file is sent at once. Otherwise the file is checked up to 6 times, every 50
            // ms (300 ms in all), and the first check that passes is used.
            if (ChatPresenter.isValidRecording(recordedFileValue)) {
                it.sendVoiceMessage(recordedFileValue)
            } else {
                // Check the recorded file on a 50 ms interval before handing it over
                val dispatcher = Observable.interval(
                        50L,
                        50L,
                        TimeUnit.MILLISECONDS,
                        AppExecutors.getInstance().scheduler
                )
                    .take(6)
                    .filter(CctHttpTransport(17, CallbackDispatcher3(it, 11, recordedFileValue)))
                    .take(1)
                val mResponseBodyConverter = ProfileBackgroundUpdater(recordedFileValue, 0)

                val subscription2 = Observable.unsafeCreate(
                    ObservableMerger(
                        dispatcher
                            .map(CctHttpTransport(18, mResponseBodyConverter)),
                        Observable.unsafeCreate(
                            ResultWrapper2(
                                3,
                                IOException("Recorded voice message file is missing or empty: " + recordedFileValue.absolutePath)
                            )
                        ),
                        2
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())

                val subscriptionResult = subscription2.subscribeWithErrorHandler(
                    CctHttpTransport(10, ChatPresenterCallback(it, 16)),
                    CctHttpTransport(
                        11,
                        it
                    )
                )
                // It is kept so that the next start or cancel disposes it.
                it.unreadSubscription = subscriptionResult
            }
        }

        // Update state
        state = RecordingState.CANCELING

        // Vibrate and turn off the timer
        vibrator.vibrate(50)
        recordingTimer?.unsubscribe()

        // Hide the recording panel
        animatePanelBack()
    }

    fun animatePanelBack() {
        val activeAnimator = panelAnimatorSet
        activeAnimator?.cancel()

        val newAnimatorSet = AnimatorSet()

        val scaleXAnimator = ObjectAnimator.ofFloat(circleView, PROPERTY_SCALE_X, 0.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(circleView, PROPERTY_SCALE_Y, 0.0f)
        // The panel animates from its current position back to one full width off-screen.
        val translationXAnimator = ObjectAnimator.ofFloat(recPanelView, PROPERTY_TRANSLATION_X, if (isRtl) -width.toFloat() else width.toFloat())

        newAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator)

        // Scale the duration by the distance the panel still has to travel
        val animationDurationRemaining = (SHORT_ANIMATION_DURATION.toFloat() * ((width.toFloat() - (if (isRtl) -recPanelView.getTranslationX() else recPanelView.getTranslationX())) / width))
        newAnimatorSet.setDuration(animationDurationRemaining.toLong())
        newAnimatorSet.setInterpolator(decelerateInterpolator)

        val startListener = PanelAnimatorListener(this, 1)
        val endListener = PanelAnimatorListener(this, 0)
        newAnimatorSet.addListener(startListener)
        newAnimatorSet.addListener(endListener)

        newAnimatorSet.start()
        panelAnimatorSet = newAnimatorSet
    }

    fun hideRecPanel() {
        recPanelView.setVisibility(View.GONE)
        circleView.setVisibility(View.GONE)
    }

    fun setCancelHintTranslation(translation: Float) {
        cancelHintView.setTranslationX(translation)
    }


    fun updateRecTimer(time: Long) {
        // time is in whole seconds, so 125 shows "02:05". Minutes are not capped: 6000 shows
        // "100:00".
        val minutes = time / 60
        val seconds = time % 60

        val timeString = String.format(Locale.getDefault(), "%1\$02d:%2\$02d", minutes, seconds)

        recTimerView.setText(timeString)
    }

    companion object {
        const val PROPERTY_SCALE_X = "scaleX"
        const val PROPERTY_SCALE_Y = "scaleY"
        const val PROPERTY_ALPHA = "alpha"
        const val PROPERTY_TRANSLATION_X = "translationX"
        const val SHORT_ANIMATION_DURATION = 250L
        const val LONG_ANIMATION_DURATION = 500L
    }

    private enum class RecordingState { IDLING, RECORDING, CANCELING }
}
