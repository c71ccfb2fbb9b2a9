/*
 * Draws two concentric rings that grow outward from innerRadius and fade as they grow, half a
 * cycle apart. The caller passes one progress value to setNewAnimatedValue, which derives both
 * rings' scale and alpha from it and requests a redraw.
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

class NimbusDrawable(private val innerRadius: Int,
                     @ColorInt color: Int) : Drawable() {

    companion object {
        private const val MAX_ALPHA = 96
    }

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Updated only in onBoundsChange.
     */
    private var boundsRect = RectF()

    private var mainWaveScale = 0.0f

    private var secondWaveScale = 0.0f

    private var mainAlpha = 1.0f

    private var secondAlpha = 1.0f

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
        drawWave(canvas, mainWaveScale, mainAlpha)
        drawWave(canvas, secondWaveScale, secondAlpha)
    }

    private fun drawWave(canvas: Canvas, waveScale: Float, alpha: Float) {
        val radius = Math.min(boundsRect.width(), boundsRect.height()) / 2f - innerRadius
        // Alpha tops out at MAX_ALPHA. At value 0.2 the main ring gets 0.8*96 + 0.5 = 77.3,
        // truncated to 77.
        wavePaint.alpha = (alpha * MAX_ALPHA + 0.5f).toInt()
        wavePaint.strokeWidth = radius * waveScale
        canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), innerRadius + wavePaint.strokeWidth / 2f, wavePaint)
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    fun setNewAnimatedValue(value: Float) {
        mainWaveScale = value
        // Shifts the second ring by half a cycle, e.g. 0.2 gives 0.7 and 0.7 gives 0.2, while
        // exactly 0.5 gives 1.0.
        secondWaveScale = if (value > 0.5f) value - 0.5f else value + 0.5f
        mainAlpha = 1 - value
        secondAlpha = 1 - secondWaveScale
        invalidateSelf()
    }
}
