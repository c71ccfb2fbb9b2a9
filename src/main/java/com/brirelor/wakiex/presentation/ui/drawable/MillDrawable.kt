/*
 * Draws a spinning mill: one bitmap rotated about its own centre in the middle of the canvas,
 * ringed by twelve copies of a point bitmap that orbit at the mill's radius. An animator inflated
 * from resources calls setSweepAngle on each frame, which stores the angle and invalidates. draw
 * then reads sweepAngle both for the mill's rotation and for each point's position. start always
 * discards any earlier animator and inflates a fresh one.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.annotation.Keep

import com.brirelor.android.R

class MillDrawable(private val context: Context) : Drawable(), Animatable {

    private val mill: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.mill)
    /**
     * Half the bitmap's width, used both as the rotation pivot and as the orbit radius of the
     * points; the height is not consulted.
     */
    private val millRadius = (mill.width / 2).toFloat()

    private val millPoint: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.mill_point)
    private val millPointWidth = millPoint.width.toFloat()

    private val paint = Paint()
    private var sweepAngle: Float = 0f
    private var animator: ObjectAnimator? = null

    init {
        paint.apply {
            alpha = 255
            isAntiAlias = true
        }
    }

    // Property setter driven by the inflated ObjectAnimator
    @Suppress("unused")
    @Keep
    private fun setSweepAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
        invalidateSelf()
    }

    override fun start() {
        // Cancelling first keeps a repeated start from leaving an earlier animator running
        // alongside the new one.
        stop()
        animator = AnimatorInflater.loadAnimator(context, R.animator.mill_animator) as ObjectAnimator
        animator?.setTarget(this)
        animator?.start()
    }

    override fun stop() {
        animator?.cancel()
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    override fun draw(canvas: Canvas) {
        // Uses integer halves of the canvas size, so the mill is centred on the canvas rather than
        // on the drawable's bounds.
        val left: Float = (canvas.width / 2) - millRadius
        val top: Float = (canvas.height / 2) - millRadius

        val matrix = Matrix()
        // Rotates about the bitmap's own centre before translating, so the mill spins in place
        // rather than around the canvas origin.
        matrix.postRotate(sweepAngle, millRadius, millRadius)
        matrix.postTranslate(left, top)
        canvas.drawBitmap(mill, matrix, paint)

        repeat(NUMBER_OF_MILL_POINTS) {
            // The points are spaced 30 degrees apart. With sweepAngle 0, point 3 sits at 90
            // degrees: cos is 0 and sin is 1, so pointX = left + r - w/2 and pointY = top + 2r,
            // the bottom of the mill.
            val angle = it * (360 / NUMBER_OF_MILL_POINTS)
            val pointX = (left.toDouble() + millRadius + millRadius * Math.cos(Math.toRadians((angle + sweepAngle).toDouble())) - (millPointWidth / 2)).toFloat()
            // Only X is offset by half the point width, so each point's top edge lies on the
            // circle.
            val pointY = (top.toDouble() + millRadius + millRadius * Math.sin(Math.toRadians((angle + sweepAngle).toDouble()))).toFloat()
            canvas.drawBitmap(millPoint, pointX, pointY, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        private const val NUMBER_OF_MILL_POINTS = 12
    }
}
