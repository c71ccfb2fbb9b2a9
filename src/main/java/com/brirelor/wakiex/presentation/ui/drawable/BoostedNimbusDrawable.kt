/*
 * Draws one ring around a hole of innerRadius at the centre of its bounds. The caller drives it by
 * passing a progress value to setNewAnimatedValue, which widens and fades the ring together and
 * then requests a redraw.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class BoostedNimbusDrawable(private val innerRadius: Int,
                            @ColorInt color: Int) : Drawable() {

    companion object {
        private const val MAX_ALPHA = 255
    }

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Kept in step with the bounds only through onBoundsChange.
     */
    private var boundsRect = RectF()

    private var waveScale = 0.0f

    private var waveAlpha = 1.0f

    init {
        wavePaint.style = Paint.Style.STROKE
        wavePaint.color = color
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun onBoundsChange(bounds: Rect) {
        boundsRect.set(bounds)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wavePaint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        drawWave(canvas, waveScale, waveAlpha)
    }

    private fun drawWave(canvas: Canvas, waveScale: Float, alpha: Float) {
        val radius = Math.min(boundsRect.width(), boundsRect.height()) / 2f - innerRadius
        wavePaint.alpha = (alpha * MAX_ALPHA + 0.5f).toInt()
        // The circle's radius is innerRadius plus half the stroke, so the inner edge stays at
        // innerRadius and the outer edge reaches innerRadius + radius*waveScale, which is half the
        // bounds' shorter side at scale 1.
        wavePaint.strokeWidth = radius * waveScale
        canvas.drawCircle(
                boundsRect.centerX(), boundsRect.centerY(),
                innerRadius + wavePaint.strokeWidth / 2f, wavePaint
        )
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    fun setNewAnimatedValue(value: Float) {
        waveScale = value
        // No clamping is applied. For example, value 0.25 gives a quarter-width ring at alpha
        // 0.75*255 + 0.5 = 191.75, truncated to 191.
        waveAlpha = 1 - value
        invalidateSelf()
    }
}
