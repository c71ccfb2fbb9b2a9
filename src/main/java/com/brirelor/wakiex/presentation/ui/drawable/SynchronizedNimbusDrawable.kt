/*
 * Draws two concentric translucent circles that grow outward from innerRadius and fade, half a
 * cycle apart, keeping every instance in the same phase. The companion holds one shared
 * ValueAnimator and a set of subscribed drawables. The first subscribe starts the animator, each
 * tick fans out to every subscriber's onAnimationUpdate, and the last unsubscribe cancels it. Each
 * subscriber derives its wave values from the system clock rather than from the animator's value,
 * then redraws.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.animation.LinearInterpolator

import kotlin.math.min

import timber.log.Timber

class SynchronizedNimbusDrawable(private val innerRadius: Int, color: Int) : Drawable(), Animatable,
        ValueAnimator.AnimatorUpdateListener {

    companion object {
        private var animator: Animator? = null
        /**
         * Shared by all instances; as a set, subscribing the same drawable twice keeps only one
         * entry.
         */
        private val subscribers = mutableSetOf<ValueAnimator.AnimatorUpdateListener>()

        private fun subscribe(listener: ValueAnimator.AnimatorUpdateListener) {
            subscribers.add(listener)
            Timber.tag("Nimbus").d("Subscribe (subscribers count = ${subscribers.size})")
            // Started lazily, so no animator ticks while nothing is subscribed.
            if (animator == null) {
                val newAnimator = generateAnimation()
                newAnimator.start()
                animator = newAnimator
            }
        }

        private fun unsubscribe(listener: ValueAnimator.AnimatorUpdateListener) {
            subscribers.remove(listener)
            Timber.tag("Nimbus").d("Unsubscribe (subscribers count = ${subscribers.size})")
            // Clearing the reference lets the next subscribe build a fresh animator.
            if (subscribers.isEmpty()) {
                animator?.cancel()
                animator = null
            }
        }

        private fun isSubscribed(listener: ValueAnimator.AnimatorUpdateListener): Boolean {
            return subscribers.contains(listener)
        }

        // One shared animator drives every subscribed drawable so their waves stay in sync
        private fun generateAnimation(): Animator {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                // The 0..1 animated value is passed along, but onAnimationUpdate does not read it;
                // the animator serves only as a per-frame tick.
                addUpdateListener {
                    subscribers.forEach { updater -> updater.onAnimationUpdate(it) }
                }
            }
            return animator
        }
    }

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mainWaveScale: Float = 0f
    private var secondWaveScale: Float = 0f

    private var mainAlpha: Float = 1f
    private var secondAlpha: Float = 1f

    private val rect = Rect()

    init {
        with(wavePaint) {
            style = Paint.Style.FILL
            setColor(color)
        }
    }

    private fun setMainWaveScale(mainWaveScale: Float) {
        this.mainWaveScale = mainWaveScale
        invalidateSelf()
    }

    private fun setSecondWaveScale(secondWaveScale: Float) {
        this.secondWaveScale = secondWaveScale
        invalidateSelf()
    }

    private fun setMainAlpha(mainAlpha: Float) {
        this.mainAlpha = mainAlpha
        invalidateSelf()
    }

    private fun setSecondAlpha(secondAlpha: Float) {
        this.secondAlpha = secondAlpha
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val rect = rect
        rect.set(0, 0, canvas.width, canvas.height)

        drawWave(canvas, rect, mainWaveScale, mainAlpha)
        drawWave(canvas, rect, secondWaveScale, secondAlpha)
    }

    private fun drawWave(canvas: Canvas, rect: Rect, waveScale: Float, waveAlpha: Float) {
        // Maps 0..1 to 0..96 with rounding; for example, 0.56875 gives 54.6 + 0.5, which truncates
        // to 55.
        wavePaint.alpha = (96 * waveAlpha + 0.5).toInt()
        // This is the spare distance from innerRadius to the nearer edge. For a 200x300 canvas
        // with innerRadius 40 it is 100 - 40 = 60, so a waveScale of 0.5 draws a circle of radius
        // 70.
        val radius = min(rect.centerX(), rect.centerY()) - innerRadius
        canvas.drawCircle(rect.centerX().toFloat(), rect.centerY().toFloat(), innerRadius + radius * waveScale, wavePaint)
    }

    override fun setAlpha(alpha: Int) { }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wavePaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Phase comes from elapsedRealtime modulo the 800 ms period, so instances that subscribed
        // at different times still agree. For example, 12345 ms gives 345 / 800 = 0.43125, the
        // second wave 0.93125, and alphas of 0.56875 and 0.06875.
        val progress: Float = (SystemClock.elapsedRealtime() % 800L) / 800L.toFloat()
        setMainWaveScale(progress)
        // Offsets the second wave by half a cycle and wraps it back into 0..1.
        setSecondWaveScale(if (mainWaveScale > 0.5f) mainWaveScale - 0.5f else mainWaveScale + 0.5f)
        setMainAlpha(1f - mainWaveScale)
        setSecondAlpha(1f - secondWaveScale)
    }

    override fun start() {
        // Resets state first. If this drawable was the only subscriber, the shared animator is
        // cancelled and subscribe then starts a new one.
        stop()
        subscribe(this)
    }

    override fun stop() {
        unsubscribe(this)
        setSecondWaveScale(0f)
        setMainWaveScale(0f)
        // A zero alpha yields paint alpha 0, so both waves are invisible while stopped.
        setMainAlpha(0f)
        setSecondAlpha(0f)
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        // Reports membership in the shared subscriber set.
        return isSubscribed(this)
    }

}
