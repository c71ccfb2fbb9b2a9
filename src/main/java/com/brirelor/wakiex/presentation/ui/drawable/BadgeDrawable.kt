/*
 * Draws a count badge: an ellipse filling the bounds with the value's text centred on it, and
 * nothing at all while the value is zero or negative. One Paint serves both shapes, so its colour
 * is reset before each.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.brirelor.wakiex.presentation.foundation.TextUtils

class BadgeDrawable(textSize: Float,
                    @ColorInt private val textColor: Int,
                    @ColorInt private val bgColor: Int) : Drawable() {

    private val paint = android.graphics.Paint()
    private val boundsRect = RectF()

    var value: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    init {
        paint.textSize = textSize
        paint.isAntiAlias = true
        paint.style = android.graphics.Paint.Style.FILL
        paint.textAlign = android.graphics.Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (value <= 0) return

        boundsRect.set(bounds)

        // Draw background ellipse.
        paint.color = bgColor
        canvas.drawOval(boundsRect, paint)

        // Draw text.
        paint.color = textColor
        val xPos = boundsRect.centerX()
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down to centre the glyphs. For example, ascent -28 and descent 8 put the
        // baseline 10 px below the centre.
        val yPos = boundsRect.centerY() - (paint.descent() + paint.ascent()) / 2 // Vertical center position of text.
        canvas.drawText(TextUtils.valueOfOrFloorWithPlus(value, 99), xPos, yPos, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Intrinsic size mirrors the current bounds, so it is 0 until bounds are set.
     */
    override fun getIntrinsicWidth() = bounds.width()

    override fun getIntrinsicHeight() = bounds.height()

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
