/*
 * Draws a faint full circle with two arcs on opposite sides that grow, shrink and spin. Three
 * endless ValueAnimators run together in one AnimatorSet. Each one feeds a private setter that
 * stores a value and invalidates, and draw reads those values on every frame. The circle's
 * diameter is the drawable's width times multiplier, recomputed when the bounds or multiplier
 * change. The alpha set through setAlpha scales the circle and both arcs alike.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import kotlin.math.abs

class CircleSearchingDrawable(context: Context, @ColorRes colorRes: Int) : Drawable(), Animatable {

    private lateinit var animator: Animator

    private var sweepAngle: Float = 0F
    private var rotation: Float = 0F
    private var additionalRotation: Float = 0F
    private var radius: Float = 0F
    private var alpha: Float = 0F

    private var circleColor: Int = 0
    private var firstColor: Int = 0
    private var secondColor: Int = 0
    private lateinit var paint: Paint
    private lateinit var bounds: RectF

    /**
     * The circle's size as a share of the drawable's width: 1 fills the width.
     */
    var multiplier: Float = 1F
        set(value) {
            field = value
            // Uses the current bounds. If bounds are not yet set, onBoundsChange recomputes the
            // value later.
            radius = getBounds().width() * value
            invalidateSelf()
        }

    init {
        val color = ContextCompat.getColor(context, colorRes)
        circleColor = color
        firstColor = color
        secondColor = color
        // Alpha is a 0 to 1 scale, and 1 draws each part at its full alpha.
        alpha = 1F

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // The stroke is 2dp: with a density of 3 it is 6 pixels wide.
            strokeWidth = 2 * context.resources.displayMetrics.density
        }
        bounds = RectF()

        // The two arcs grow and shrink while the whole figure turns, both forever.
        val sweepAnimator = ValueAnimator.ofFloat(10F, FULL_CIRCLE / 2).apply {
            // Over one second each arc goes from 10° to 180° and back again. At 180° the two arcs
            // together close the whole circle.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { setSweepAngle(it.animatedValue as Float) }
        }
        val rotationAnimator = ValueAnimator.ofFloat(0F, FULL_CIRCLE).apply {
            // Together with the one-second extra turn, the arcs turn at 180 + 360 = 540 degrees
            // per second.
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { setRotation(it.animatedValue as Float) }
        }
        val additionalRotationAnimator = ValueAnimator.ofFloat(0F, FULL_CIRCLE).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { setAdditionalRotation(it.animatedValue as Float) }
        }
        animator = AnimatorSet().apply {
            playTogether(sweepAnimator, rotationAnimator, additionalRotationAnimator)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // No invalidate here; the new size shows on the next draw.
        radius = bounds.width() * multiplier
    }

    @Keep
    private fun setSweepAngle(sweepAngle: Float) {
        // Folds any value into the range 10 to 360: -370 becomes 10, and 5 is raised to 10.
        val value = abs(sweepAngle) % FULL_CIRCLE
        this.sweepAngle = if (value < 10) 10F else value
        invalidateSelf()
    }

    @Keep
    private fun setRotation(rotation: Float) {
        this.rotation = rotation;
        invalidateSelf()
    }

    @Keep
    private fun setAdditionalRotation(rotation: Float) {
        additionalRotation = rotation
        invalidateSelf()
    }

    override fun start() {
        // Cancelling first makes a repeated start begin again from the initial values.
        this.stop()
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean {
        return animator.isRunning
    }

    /**
     * The field named radius is used as the square's side, so the circle's real radius is half of
     * it.
     */
    override fun draw(canvas: Canvas) {
        // The square is centred in the drawable's bounds
        bounds.set(
            getBounds().exactCenterX() - radius / 2,
            getBounds().exactCenterY() - radius / 2,
            getBounds().exactCenterX() + radius / 2,
            getBounds().exactCenterY() + radius / 2
        )
        paint.color = circleColor
        // The circle uses 51 out of 255, scaled by alpha: with alpha 0.5 it gets 25.
        paint.alpha = (CIRCLE_ALPHA * alpha).toInt()
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint)

        paint.color = firstColor
        paint.alpha = (FULL_ALPHA * alpha).toInt()
        // The arc starts 45° past the canvas's zero angle. Passing false draws only the arc's
        // stroke, with no lines to the centre.
        canvas.drawArc(bounds, rotation + additionalRotation + START_ANGLE, sweepAngle, false, paint)

        paint.color = secondColor
        paint.alpha = (FULL_ALPHA * alpha).toInt()
        canvas.drawArc(
            bounds,
            rotation + additionalRotation + START_ANGLE + HALF_CIRCLE,
            sweepAngle,
            false,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        // Maps the 0 to 255 platform alpha onto the 0 to 1 scale: 128 becomes about 0.5.
        this.alpha = alpha / FULL_ALPHA.toFloat()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Applied to the shared paint. It shows on the next draw, since nothing invalidates here.
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val CIRCLE_ALPHA = 51
        private const val FULL_ALPHA = 255
        private const val START_ANGLE = 45F
        private const val HALF_CIRCLE = 180F
        private const val FULL_CIRCLE = 360F
    }
}
