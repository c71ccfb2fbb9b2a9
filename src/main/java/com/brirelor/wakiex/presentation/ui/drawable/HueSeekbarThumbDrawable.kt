/*
 * Draws a slider thumb: a circle filled with the settable color and outlined in white, centred in
 * the bounds and sized by the thumb dimension rather than by the bounds.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.brirelor.android.R

class HueSeekbarThumbDrawable(context: Context): Drawable() {

    private val thumbSize = context.resources.getDimensionPixelSize(R.dimen.hue_seekbar_thumb_size)
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.hue_seekbar_stroke_width)
    @ColorInt private val strokeColor = context.resources.getColor(android.R.color.white)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawBounds = RectF()
    var color: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        // The oval is inset by strokeWidth from a thumbSize square, and the stroke is centred on
        // its edge. For example, thumbSize 24 and strokeWidth 2 give a 20 px fill whose outline
        // reaches 22 px across.
        drawBounds.set(
                bounds.centerX() - thumbSize / 2f + strokeWidth,
                bounds.centerY() - thumbSize / 2f + strokeWidth,
                bounds.centerX() + thumbSize / 2f - strokeWidth,
                bounds.centerY() + thumbSize / 2f - strokeWidth
        )

        // Style and colour are reset before each shape because both shapes share one Paint; the
        // fill goes first so the outline is drawn over its edge.
        paint.style = Paint.Style.FILL
        paint.color = color
        canvas.drawOval(drawBounds, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = strokeColor
        canvas.drawOval(drawBounds, paint)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
