package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * Background of the boosting panel: light diagonal stripes that move across the bounds while
 * started.
 */
class BoostDrawable : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 255, 255, 255) }

    /** How far the stripes have moved, from 0 to 1 stripe period. */
    private var shift = 0f

    private var animator: ValueAnimator? = null

    override fun start() {
        this.animator?.cancel()
        // One stripe period every 1000 ms at constant speed, forever until stop() cancels it.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener { setShift(it.animatedValue as Float) }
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

    /** setAlpha ignores its value and only requests a redraw. */
    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val height = bounds.height().toFloat()
        if (height <= 0f) return
        // Each stripe is a parallelogram as wide as the bounds are high, one per two heights.
        val period = height * 2
        var left = bounds.left - period + shift * period
        while (left < bounds.right) {
            val path = Path()
            path.moveTo(left, bounds.bottom.toFloat())
            path.lineTo(left + height, bounds.top.toFloat())
            path.lineTo(left + 2 * height, bounds.top.toFloat())
            path.lineTo(left + height, bounds.bottom.toFloat())
            path.close()
            canvas.drawPath(path, paint)
            left += period
        }
    }

    private fun setShift(shift: Float) {
        this.shift = shift
        invalidateSelf()
    }

}
