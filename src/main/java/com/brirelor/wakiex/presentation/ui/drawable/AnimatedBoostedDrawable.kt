/*
 * Draws a ring stroked with a sweep gradient and spins it at constant speed while started. start()
 * builds an endless ObjectAnimator on sweepAngle, and that property's setter invalidates. So each
 * animation frame triggers draw(), which rotates the canvas by that angle around the centre of the
 * bounds. The paint carries a shadow layer, so the ring is inset from the bounds far enough to
 * keep both the stroke and the shadow inside them.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.brirelor.android.R

class AnimatedBoostedDrawable(context: Context) : Drawable(), Animatable {

    private val ringColors: IntArray
    private val shadowSize: Float
    private val ringWidth: Float
    private val gradientPositions: FloatArray
    private val interpolator: LinearInterpolator

    private val ringBounds: RectF
    private val paint: Paint

    var sweepAngle = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private var animator: ObjectAnimator? = null


    init {
        val resources = context.resources
        val shadowColor = resources.getColor(R.color.boosted_shadow, null)
        // The first color is repeated last so the gradient ends where it starts and the sweep
        // shows no seam. The list must match gradientPositions in count, five entries each.
        ringColors = intArrayOf(
                resources.getColor(R.color.boosted_ring_gradient_color_1, null),
                resources.getColor(R.color.boosted_ring_gradient_color_2, null),
                resources.getColor(R.color.boosted_ring_gradient_color_3, null),
                resources.getColor(R.color.boosted_ring_gradient_color_4, null),
                resources.getColor(R.color.boosted_ring_gradient_color_1, null))
        shadowSize = resources.getDimensionPixelSize(R.dimen.boosted_shadow_size).toFloat()
        ringWidth = resources.getDimensionPixelSize(R.dimen.animated_boosted_ring_width).toFloat()
        gradientPositions = floatArrayOf(0f, 0.25f, 0.58f, 0.92f, 1f)
        interpolator = LinearInterpolator()

        val paintObj = Paint()
        paintObj.isAntiAlias = true
        paintObj.setShadowLayer(shadowSize, 0f, 0f, shadowColor)
        paint = paintObj

        ringBounds = RectF()
    }

    override fun start() {
        // Cancels the animator from any earlier start() so two never drive sweepAngle at once.
        this.animator?.cancel()
        val animator = ObjectAnimator.ofFloat(this, "sweepAngle", 0f, 360f)
        animator.interpolator = interpolator
        // One full turn, 0 to 360 degrees, every 2000 ms, linear and restarting forever: 180
        // degrees per second until stop().
        animator.duration = 2000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.start()

        this.animator = animator
    }

    override fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning == true
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        // save/restore keeps the rotation from leaking into later drawing on the same canvas.
        canvas.save()
        canvas.rotate(sweepAngle, bounds.centerX().toFloat(), bounds.centerY().toFloat())

        val ringWidth = ringWidth
        // Half the stroke lies outside the circle's path, and the shadow spreads beyond that. With
        // ringWidth 8 and shadowSize 4 the inset is 8, so in 100x100 bounds the circle has radius
        // 42 and its stroke reaches 46 from the centre.
        val inset = ringWidth / 2f + shadowSize
        val left = bounds.left + inset
        val top = bounds.top + inset
        val right = bounds.right - inset
        val bottom = bounds.bottom - inset
        ringBounds.set(left, top, right, bottom)

        val paint = paint
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.shader = SweepGradient(ringBounds.centerX(), ringBounds.centerY(), ringColors, gradientPositions)
        canvas.drawCircle(
                ringBounds.centerX(),
                ringBounds.centerY(),
                Math.min(ringBounds.width(), ringBounds.height()) / 2f,
                paint)

        canvas.restore()
    }

}
