/*
 * Draws a hue slider track: a white pill-shaped border with a rainbow gradient inside it, centred
 * vertically in the bounds. Each draw paints the white pill first, then insets by the stroke width
 * and paints the gradient pill over it, so the white shows only as a border. The gradient is
 * reversed in right-to-left layouts, and setEnabled dims both pills through the shared Paint.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy

class HueSeekbarBackgroundDrawable(private val context: Context): Drawable() {

    private val height = context.resources.getDimensionPixelSize(R.dimen.hue_seekbar_bg_height)
    private val thumbSize = context.resources.getDimensionPixelSize(R.dimen.hue_seekbar_thumb_size)
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.hue_seekbar_stroke_width)
    @ColorInt private val strokeColor = context.resources.getColor(android.R.color.white)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawBounds = RectF()
    private var alpha = 1f

    /**
     * Holds 361 opaque colours at full saturation and value, one per hue degree from 0 to 360,
     * built once on first use.
     */
    private val gradientColors by fastLazy {
        IntArray(361).apply {
            val hsvColor = floatArrayOf(0f, 1f, 1f)
            for (i in 0..360) {
                hsvColor[0] = i.toFloat()
                this[i] = Color.HSVToColor(255, hsvColor)
            }
        }
    }

    init {
        paint.color = strokeColor
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        // The horizontal inset is half of thumbSize minus strokeWidth, e.g. a thumb of 24 and a
        // stroke of 2 give 11 px per side. The vertical inset centres a pill of the configured
        // height.
        val dx = (thumbSize - strokeWidth) / 2f
        val dy = (bounds.height() - height) / 2f
        drawBounds.set(
                bounds.left + dx,
                bounds.top + dy,
                bounds.right - dx,
                bounds.bottom - dy
        )

        // The shader overrides the paint colour, so it is cleared for the white pill and set again
        // for the gradient.
        paint.shader = null
        canvas.drawRoundRect(drawBounds, drawBounds.height() / 2, drawBounds.height() / 2, paint)

        drawBounds.set(
                drawBounds.left + strokeWidth,
                drawBounds.top + strokeWidth,
                drawBounds.right - strokeWidth,
                drawBounds.bottom - strokeWidth
        )

        paint.shader = getLinearGradient(drawBounds)
        canvas.drawRoundRect(drawBounds, drawBounds.height() / 2, drawBounds.height() / 2, paint)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    fun setEnabled(enabled: Boolean) {
        paint.alpha = if (enabled) 255 else 60
        invalidateSelf()
    }

    private fun getLinearGradient(bounds: RectF): LinearGradient {
        return LinearGradient(
                bounds.left, bounds.centerY(), bounds.right, bounds.centerY(),
                if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) gradientColors.reversed().toIntArray() else gradientColors,
                null,
                Shader.TileMode.MIRROR
        )
    }
}
