/*
 * Draws two filled, translucent circles that repeatedly grow from minRadius out to half the
 * canvas's smaller side while fading out, the second running half a cycle behind the first.
 * start() plays four endless animators together, one each on the scale and alpha of both waves,
 * and each property setter invalidates so every frame redraws. stop() cancels them and zeroes all
 * four values, which leaves both circles fully transparent.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

class AnimatedNimbusDrawable(
        private val minRadius: Int,
        @ColorInt color: Int
) : Drawable(), Animatable {

    /**
     * Length in ms of one wave cycle. Delayed animators start half of it, 250 ms, late, which
     * keeps the second wave offset through every later repeat as well.
     */
    private val duration = 500L

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scaleInterpolator = LinearInterpolator()
    private val alphaInterpolator = LinearInterpolator()

    /**
     * Reused rectangle that draw() fills from the canvas size, not from the drawable's own bounds,
     * which it shadows by name.
     */
    private val bounds = Rect()

    private var animatorSet: AnimatorSet? = null

    private var mainWaveScale = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private var secondWaveScale = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private var mainAlpha = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private var secondAlpha = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    init {
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    override fun start() {
        stop()

        val mainWaveScaleAnimator = createFadeIn("mainWaveScale", false)
        val secondWaveScaleAnimator = createFadeIn("secondWaveScale", true)
        val mainAlphaAnimator = createFadeOut("mainAlpha", false)
        val secondAlphaAnimator = createFadeOut("secondAlpha", true)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(mainWaveScaleAnimator, secondWaveScaleAnimator, mainAlphaAnimator, secondAlphaAnimator)
        animatorSet.start()

        this.animatorSet = animatorSet
    }

    override fun stop() {
        animatorSet?.cancel()
        secondWaveScale = 0f
        mainWaveScale = 0f
        mainAlpha = 0f
        secondAlpha = 0f

        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return animatorSet?.isRunning == true
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Ignored: each ring's alpha comes only from its animated alpha value.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        bounds.set(0, 0, canvas.width, canvas.height)

        drawRing(canvas, bounds, mainWaveScale, mainAlpha)
        drawRing(canvas, bounds, secondWaveScale, secondAlpha)
    }

    private fun drawRing(canvas: Canvas, bounds: Rect, scale: Float, alpha: Float) {
        val paint = paint
        // Maps alpha 0..1 onto paint alpha 0..51 with rounding: 0.5 gives 26 and 1 gives 51.
        paint.alpha = (alpha * 51f + 0.5).toInt()

        // With a 200x100 canvas and minRadius 20, the largest radius is 50, and scale 0.5 gives 20
        // + 30 × 0.5 = 35.
        val radius = Math.min(bounds.centerX(), bounds.centerY())
        canvas.drawCircle(
                bounds.centerX().toFloat(),
                bounds.centerY().toFloat(),
                minRadius + (radius - minRadius) * scale,
                paint)
    }

    /**
     * Builds the 0-to-1 animators, used here for the wave scales. createFadeOut is the 1-to-0
     * counterpart used for the alphas, so each wave grows as it fades.
     */
    private fun createFadeIn(propertyName: String, delayed: Boolean): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(this, propertyName, 0f, 1f)
        animator.setDuration(duration)
        animator.interpolator = scaleInterpolator
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        if (delayed) {
            animator.startDelay = duration / 2
        }

        return animator
    }

    private fun createFadeOut(propertyName: String, delayed: Boolean): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(this, propertyName, 1f, 0f)
        animator.setDuration(duration)
        animator.interpolator = alphaInterpolator
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        if (delayed) {
            animator.startDelay = duration / 2
        }

        return animator
    }

}
