/*
 * Fills the whole canvas with one colour and draws LINE_COUNT vertical bars in a second colour
 * that slide to the right. A single linear ValueAnimator repeats from 0 to 1 each second and feeds
 * setShift, and draw offsets the bars by that fraction of one bar spacing. Sizes come from the
 * canvas's width and height, not from the drawable's bounds. An alpha from 0 to 1 scales both
 * colours.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.brirelor.android.R

class LinearSearchingDrawable(context: Context) : Drawable(), Animatable {

    private lateinit var animator: Animator

    /**
     * Scale from 0 to 1 applied on top of each colour's own alpha.
     */
    private var alpha: Float = 1F
    private var shift: Float = 0F

    private var firstColor: Int = 0
    private var secondColor: Int = 0
    private lateinit var paint: Paint
    private lateinit var bounds: RectF

    init {
        firstColor = ContextCompat.getColor(context, R.color.white_30p)
        secondColor = ContextCompat.getColor(context, R.color.white)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        bounds = RectF()

        // The lines slide one spacing to the right and start over, forever.
        animator = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            // Linear motion keeps the bars at a steady speed, so the jump from shift 1 back to 0
            // looks seamless.
            interpolator = LinearInterpolator()
            addUpdateListener { setShift(it.animatedValue as Float) }
        }
    }

    @Keep
    private fun setAlpha(alpha: Float) {
        this.alpha = alpha
        invalidateSelf()
    }

    @Keep
    private fun setShift(shift: Float) {
        this.shift = shift
        invalidateSelf()
    }

    override fun start() {
        stop()
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean {
        return animator.isRunning
    }

    override fun draw(canvas: Canvas) {
        bounds.set(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat())
        paint.color = firstColor
        // Setting color also resets the paint's alpha to that colour's own alpha, so each colour
        // is scaled from its own value.
        paint.alpha = (paint.alpha * alpha).toInt()
        canvas.drawRect(bounds, paint)
        paint.color = secondColor
        paint.alpha = (paint.alpha * alpha).toInt()
        // The integer division truncates: a width of 301 gives a spacing of 100 and a bar width of
        // 40.
        val lineWidth = canvas.width / (LINE_COUNT - 1) * LINE_WIDTH_RATIO
        val shiftLineWidth = (canvas.width / (LINE_COUNT - 1)).toFloat()
        // The bars start half a spacing to the left. At width 300 and shift 0 they start at -50,
        // 50, 150 and 250, and at shift 0.5 they start at 0, 100, 200 and 300.
        var start: Float = -shiftLineWidth * 0.5F + shift * shiftLineWidth
        for (i in 0 until LINE_COUNT) {
            bounds.set(start, 0F, start + lineWidth, canvas.height.toFloat())
            canvas.drawRect(bounds, paint)
            start += shiftLineWidth
        }
    }

    override fun setAlpha(alpha: Int) {
        // Converts the 0 to 255 platform alpha to the 0 to 1 scale: 255 gives 1.
        this.setAlpha(alpha.toFloat() / FULL_ALPHA)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val FULL_ALPHA = 255
        private const val LINE_COUNT = 4
        private const val LINE_WIDTH_RATIO = 0.4F
    }
}
