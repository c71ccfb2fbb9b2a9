/*
 * Draws a static, shadowed gradient badge in one of two forms chosen by circle: a filled disc with
 * a four-stop sweep gradient, or a ring stroked with a five-stop one. Setting circle invalidates
 * so the next draw() switches form. Both forms are inset from the drawable's bounds so the paint's
 * shadow layer stays inside them.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import com.brirelor.android.R

class BoostedDrawable(context: Context) : Drawable() {

    private val ringColors: IntArray
    private val circleColors: IntArray
    private val shadowSize: Float
    private val ringWidth: Float
    private val ringStops: FloatArray
    private val circleStops: FloatArray

    /**
     * Scratch rectangle reused by draw(). It shadows Drawable's bounds, so draw() reads the real
     * bounds through getBounds().
     */
    private val bounds: RectF
    private val paint: Paint

    var circle: Boolean = false
        set(value) {
            field = value

            invalidateSelf()
        }

    init {
        val resources = context.resources
        val shadowColor = resources.getColor(R.color.boosted_shadow, null)
        // Each color list repeats its first color last so the sweep closes without a seam.
        // ringStops and circleStops must match their lengths, five and four.
        ringColors = intArrayOf(
                resources.getColor(R.color.boosted_ring_gradient_color_1, null),
                resources.getColor(R.color.boosted_ring_gradient_color_2, null),
                resources.getColor(R.color.boosted_ring_gradient_color_3, null),
                resources.getColor(R.color.boosted_ring_gradient_color_4, null),
                resources.getColor(R.color.boosted_ring_gradient_color_1, null))
        circleColors = intArrayOf(
                resources.getColor(R.color.boosted_circle_gradient_color_1, null),
                resources.getColor(R.color.boosted_circle_gradient_color_2, null),
                resources.getColor(R.color.boosted_circle_gradient_color_3, null),
                resources.getColor(R.color.boosted_circle_gradient_color_1, null))
        shadowSize = resources.getDimensionPixelSize(R.dimen.boosted_shadow_size).toFloat()
        ringWidth = resources.getDimensionPixelSize(R.dimen.boosted_ring_width).toFloat()
        ringStops = floatArrayOf(0f, 0.25f, 0.58f, 0.92f, 1f)
        circleStops = floatArrayOf(0f, 0.25f, 0.75f, 1f)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.setShadowLayer(shadowSize, 0f, 0f, shadowColor)
        this.paint = paint

        bounds = RectF()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The alpha value is ignored; only a redraw is requested.
     */
    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        val paint = paint
        val shadowSize = shadowSize
        val bounds = bounds


        // The disc needs room only for the shadow: 100x100 bounds with shadowSize 4 give radius
        // 46.
        if (circle) {
            bounds.set(
                    getBounds().left + shadowSize,
                    getBounds().top + shadowSize,
                    getBounds().right - shadowSize,
                    getBounds().bottom - shadowSize)
            paint.style = Paint.Style.FILL
            // A new shader is built on each draw because its centre follows the current bounds.
            paint.shader = SweepGradient(bounds.centerX(), bounds.centerY(), circleColors, circleStops)
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, paint)
        } else {

            val ringWidth = ringWidth
            // A stroke is centred on its path, so the ring also insets by half its width.
            // ringWidth 6 and shadowSize 4 give inset 7 and radius 43, with the stroke spanning 40
            // to 46 from the centre.
            val inset = ringWidth / 2f + shadowSize
            bounds.set(
                    getBounds().left + inset,
                    getBounds().top + inset,
                    getBounds().right - inset,
                    getBounds().bottom - inset)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ringWidth
            paint.shader = SweepGradient(bounds.centerX(), bounds.centerY(), ringColors, ringStops)
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2f, paint)

        }
    }

}
