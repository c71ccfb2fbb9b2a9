/*
 * Draws two rounded-rectangle rings that grow outward from a small translucent rounded rectangle
 * at the centre of the bounds, fading as they grow, and runs that animation itself. start() builds
 * an AnimatorSet of four endlessly repeating ObjectAnimators. Each animated property's setter
 * calls invalidateSelf(), so each frame reaches draw(), which calls drawWave once per ring. The
 * second ring's animators start half a period late, so the rings alternate. stop() cancels the set
 * and zeroes all four values.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

class AnimatedSquareNimbusDrawable(private val innerRadius: Int,
                                   private val animationTime: Long,
                                   @ColorInt color: Int,
                                   private val maxAlpha: Int): Drawable(), Animatable {

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val waveInterpolator = LinearInterpolator()

    private val alphaInterpolator = LinearInterpolator()

    private var animator: Animator? = null

    /* animated by name through ObjectAnimator */
    private var mainWaveScale = 0.0f
        set(value) {
            field = value
            invalidateSelf()
        }

    /* animated by name through ObjectAnimator */
    private var secondWaveScale = 0.0f
        set(value) {
            field = value
            invalidateSelf()
        }

    /* animated by name through ObjectAnimator */
    private var mainAlpha = 0.0f
        set(value) {
            field = value
            invalidateSelf()
        }

    /* animated by name through ObjectAnimator */
    private var secondAlpha = 0.0f
        set(value) {
            field = value
            invalidateSelf()
        }

    init {
        wavePaint.style = Paint.Style.FILL
        wavePaint.color = color
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wavePaint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        drawWave(canvas, mainWaveScale, mainAlpha)
        drawWave(canvas, secondWaveScale, secondAlpha)
    }

    private fun drawWave(canvas: Canvas, waveScale: Float, alpha: Float) {
        // With bounds at the origin, r is half the shorter side minus innerRadius. For example,
        // 200x200 bounds and innerRadius 20 give r = 80 and a base rectangle spanning 80..120,
        // which is a circle given its corner radius of 20.
        val r = Math.min(bounds.centerX(), bounds.centerY()) - innerRadius

        wavePaint.alpha = 36
        wavePaint.style = Paint.Style.FILL
        canvas.drawRoundRect(
                (bounds.left + r).toFloat(),
                (bounds.top + r).toFloat(),
                (bounds.right - r).toFloat(),
                (bounds.bottom - r).toFloat(),
                innerRadius.toFloat(),
                innerRadius.toFloat(),
                wavePaint
        )

        // Adding 0.5 before truncating rounds to the nearest value, e.g. alpha 0.3 with maxAlpha
        // 96 gives 29.3, so 29.
        wavePaint.alpha = (alpha * maxAlpha.toFloat() + 0.5f).toInt()
        val currentRadius = r * waveScale
        val radius = currentRadius / 2 + innerRadius
        // The stroke is centred on a path inset by waveStroke, so its inner edge stays on the base
        // rectangle and its outer edge sits at inset r*(1 - waveScale). At waveScale 1 with r =
        // 80, the path is inset 40, the stroke is 80 wide and it reaches the bounds edge.
        val waveStroke = r * (1 - waveScale / 2)
        wavePaint.style = Paint.Style.STROKE

        wavePaint.strokeWidth = currentRadius
        canvas.drawRoundRect(
                bounds.left + waveStroke,
                bounds.top + waveStroke,
                bounds.right - waveStroke,
                bounds.bottom - waveStroke,
                radius,
                radius,
                wavePaint
        )
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private fun generateAnimation(): Animator {
        // These strings must match the property names declared above.
        val nimbusAnimator = AnimatorSet()
        val nimbusAnimators = arrayOf<Animator>(
                generateScaleAnimation("mainWaveScale", false),
                generateScaleAnimation("secondWaveScale", true),
                generateAlphaAnimation("mainAlpha", false),
                generateAlphaAnimation("secondAlpha", true)
        )

        nimbusAnimator.playTogether(*nimbusAnimators)

        return nimbusAnimator
    }

    /**
     * With offset, the first run waits half of animationTime, putting this ring half a cycle
     * behind the other. The alpha animators use the same timing, so each ring fades out as it
     * finishes growing.
     */
    private fun generateScaleAnimation(property: String,
                                       offset:Boolean): Animator {
        return ObjectAnimator.ofFloat(this, property, 0.0f, 1.0f).apply {
            duration = animationTime
            interpolator = waveInterpolator
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            if (offset) {
                startDelay = animationTime / 2
            }
        }
    }

    private fun generateAlphaAnimation(property: String,
                                       offset: Boolean): Animator {
        return ObjectAnimator.ofFloat(this, property, 1.0f, 0.0f).apply {
            duration = animationTime
            interpolator = alphaInterpolator
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            if (offset) {
                startDelay = animationTime / 2
            }
        }
    }

    override fun start() {
        // Cancelling any set that is already running keeps two sets from driving the same
        // properties.
        stop()

        val nimbusAnimator = generateAnimation()
        nimbusAnimator.start()
        animator = nimbusAnimator
    }

    override fun stop() {
        animator?.cancel()
        mainWaveScale = 0.0f
        secondWaveScale = 0.0f
        mainAlpha = 0.0f
        secondAlpha = 0.0f
        invalidateSelf()
    }

    /**
     * The field is not cleared by stop(), but a cancelled set reports that it is not running.
     */
    override fun isRunning() = animator != null && animator?.isRunning!!
}
