/*
 * Draws a circular progress ring: a faint full circle as the track, with an arc over it whose
 * sweep is the progress fraction. The arc starts at the top and runs clockwise, or
 * counterclockwise in right-to-left layouts.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import com.brirelor.android.R

class IgnitedTopicRocketProgressDrawable(context: Context): Drawable() {

    companion object {
        private const val MINIMUM_VALUE = 0f
        private const val MAXIMUM_VALUE = 1f
    }

    var progress = 1f
        set(value) {
            // Clamped to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
            field = Math.min(Math.max(value, MINIMUM_VALUE), MAXIMUM_VALUE)
            invalidateSelf()
        }

    private val drawBounds = RectF()
    private val thickness = context.resources.getDimensionPixelSize(R.dimen.ignited_topic_rocket_bg_progress_thickness)
    /**
     * The stroke is centred on the oval, so insetting by half the thickness keeps it inside the
     * bounds.
     */
    private val padding = thickness / 2
    private val bgColor = context.resources.getColor(R.color.yellow_20p)
    private val progressColor = context.resources.getColor(R.color.yellow)
    /**
     * Read once at construction, so a later change of layout direction is not picked up.
     */
    private val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.SQUARE
        strokeWidth = thickness.toFloat()
        style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        drawBounds.set(bounds)
        drawBounds.set(
                drawBounds.left + padding,
                drawBounds.top + padding,
                drawBounds.right - padding,
                drawBounds.bottom - padding
        )

        paint.color = bgColor
        canvas.drawOval(drawBounds, paint)

        paint.color = progressColor
        // -90 degrees is the top. For example, progress 0.25 sweeps 90 degrees to the right side,
        // or -90 degrees to the left side in RTL.
        canvas.drawArc(drawBounds,-90f, if (isRtl) progress * -360 else progress * 360, false, paint)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
