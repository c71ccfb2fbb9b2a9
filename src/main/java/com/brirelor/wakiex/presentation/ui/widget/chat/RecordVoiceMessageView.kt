package com.brirelor.wakiex.presentation.ui.widget.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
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

import java.util.Locale
import java.util.concurrent.TimeUnit

import rx.android.schedulers.AndroidSchedulers
import rx.Observable
import rx.schedulers.Schedulers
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

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (state == RecordingState.RECORDING) {
                stopRecording()
            }
            return false
        }

        // Recording starts only from IDLING, and true keeps the gesture. A tap that just stopped a
        // recording starts a new one only if the state is IDLING again by then.
        override fun onDown(e: MotionEvent): Boolean {
            if (state == RecordingState.RECORDING) {
                stopRecording()
            }
            return state == RecordingState.IDLING && startRecording()
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Horizontal drag since the gesture began. A missing start event counts as x = 0.
            val x = e2.x - (e1?.x ?: 0.0f)
            // The cancel distance is 40% of the view width.
            val cancelWidth = width.toFloat() * 0.4f
            // Left to right, the hint follows a leftward drag, clamped to [-width, 0]. Right to
            // left, it follows a rightward drag.
            setCancelHintTranslation(if (isRtl) Math.min(cancelWidth, Math.max(x, 0.0f)) else Math.max(-cancelWidth, Math.min(x, 0.0f)))
            // Dragging toward the start side past the cancel distance cancels the recording.
            if ((if (!isRtl) -x else x) > cancelWidth) {
                if (state == RecordingState.RECORDING) {
                    cancelRecording()
                }
                return false
            }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (state == RecordingState.RECORDING) {
                stopRecording()
            }
            return false
        }
    })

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

    var recordingDelegate: RecordingAudioDelegate? = null

    private var state: RecordingState = RecordingState.IDLING


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Long press is off so that holding the mic button is not turned into a long-press gesture
        // by the detector.
        gestureDetector.setIsLongpressEnabled(false)

        hideRecPanel()
        // The gesture detector gets each event first and starts the recording in onDown; only
        // events it does not consume stop or cancel the recording. Returning true keeps the mic
        // view receiving the rest of the gesture after ACTION_DOWN.
        micView.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) true else when (event.action) {
                MotionEvent.ACTION_DOWN -> Unit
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
        val delegate = recordingDelegate

        // With no delegate, only the UI part below runs and no recorder is started. The delegate
        // asks for the microphone permission itself and answers false when recording did not start.
        if (delegate != null && !delegate.startRecording()) return false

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
                Schedulers.computation())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateRecTimer(it) }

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
        // INFINITE repeats forever: alpha goes 1 to 0 over 500 ms and back until this animator is
        // cancelled on the next start.
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE)
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE)
        alphaAnimator.start()

        indicatorAnimator = alphaAnimator

        micView.setPressed(true)
        return true
    }


    fun cancelRecording() {
        recordingDelegate?.cancelRecording()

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
        if (state != RecordingState.RECORDING) return
        // Check if this is too short to be sent
        val recordingDuration = SystemClock.elapsedRealtime() - recordStartTime
        // Anything shorter than 300 ms since startRecording is treated as a cancel, and the file
        // is deleted rather than sent.
        if (recordingDuration < 300) {
            cancelRecording()
            return
        }

        recordingDelegate?.endRecording()

        // Update state
        state = RecordingState.CANCELING

        // Vibrate and turn off the timer
        vibrator.vibrate(50)
        recordingTimer?.unsubscribe()

        // Hide the recording panel
        animatePanelBack()
    }

    /**
     * Cancels the animators and the recording timer before the view goes away.
     */
    fun onDestroy() {
        indicatorAnimator?.cancel()
        panelAnimatorSet?.cancel()
        recordingTimer?.unsubscribe()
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

        // The mic, pressed since startRecording, is released as the panel starts moving back.
        val startListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                micView.setPressed(false)
            }
        }
        // Once the panel is off-screen it is hidden and the view is idle again.
        val endListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hideRecPanel()
                state = RecordingState.IDLING
            }
        }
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

    interface RecordingAudioDelegate {
        fun startRecording(): Boolean
        fun endRecording()
        fun cancelRecording()
    }
}
