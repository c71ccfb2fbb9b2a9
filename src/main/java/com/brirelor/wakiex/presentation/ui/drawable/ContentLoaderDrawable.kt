/*
 * Draws a circular progress indicator: a filled disc with an arc on top whose sweep follows the
 * drawable's level, optionally animated toward each new value. An inflated animator that targets
 * this drawable runs between start() and stop(). The arc starts at rotation + 270 degrees, and the
 * setters of radius, rotation, angle and visible all invalidate. reset() zeroes the progress so
 * the drawable can be reused.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.brirelor.android.R

class ContentLoaderDrawable(
        context: Context,
        private val alwaysDraw: Boolean,
        radius: Int,
        private val backgroundColor: Int,
        private val progressColor: Int,
        private val animated: Boolean
) : Drawable(), Animatable {

    private val strokeWidth: Int
    private val paint: Paint
    private val bounds: RectF
    /**
     * Despite the name, the disc drawn is radius pixels wide. A 100-pixel canvas with radius 40
     * gives a box from 30 to 70 and a circle of radius 20.
     */
    var radius: Int = radius
        set(value) {
            field = value
            invalidateSelf()
        }

    private val rotationAnimator: Animator
    private val interpolator: LinearInterpolator
    private var angleAnimator: ObjectAnimator? = null

    var rotation = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    var angle = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    /**
     * Last level applied, kept as a float so onLevelChange can skip repeats.
     */
    private var level = 0f

    var visible = true
        set(value) {
            field = value
            invalidateSelf()
        }


    /**
     * Defaults to the chat photo loader size, fixed background and progress colors, and animated
     * progress.
     */
    constructor(context: Context, alwaysDraw: Boolean) : this(context, alwaysDraw,
            context.resources.getDimensionPixelSize(R.dimen.chat_photo_loader_radius),
            0x99000000.toInt(), 0xFFFFFFFF.toInt(), true)

    init {
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.chat_photo_loader_stroke)

        bounds = RectF()

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.paint = paint

        val rotationAnimator = AnimatorInflater.loadAnimator(context, R.animator.photo_loader_rotation)
        rotationAnimator.setTarget(this)
        this.rotationAnimator = rotationAnimator

        interpolator = LinearInterpolator()
    }

    override fun start() {
        stop()
        rotationAnimator.start()
    }

    override fun stop() {
        val animator = rotationAnimator
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    override fun isRunning(): Boolean {
        return rotationAnimator.isRunning
    }

    fun reset() {
        angle = 0f
        level = 0f

        // Because level was just zeroed, this call returns at once.
        onLevelChange(0)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun onLevelChange(level: Int): Boolean {
        val levelF = level.toFloat()
        if (this.level == levelF)
            return true

        // Level runs 0..10000, so 2500 gives 90 degrees.
        val angle = (level / 10000f) * 360f
        if (angle == 0f) {
            this.angle = 0f
            this.level = 0f
        }

        // Changes under one degree are skipped. Any decrease is skipped too, since its difference
        // is negative, so only level 0 shrinks the arc.
        if (angle - this.angle < 1f)
            return true

        if (animated) {
            angleAnimator?.cancel()

            val animator = ObjectAnimator.ofFloat(this, "angle", this.angle, angle)
            animator.interpolator = interpolator
            // Two ms per degree, counted from the angle currently shown: going from 90 to 180
            // degrees takes 180 ms.
            animator.setDuration(((angle - this.angle) * 2f).toLong())
            animator.start()

            angleAnimator = animator
        } else {
            this.angle = angle
        }
        this.level = levelF
        return true
    }

    override fun draw(canvas: Canvas) {
        // Nothing is drawn when hidden, or when there is no progress unless alwaysDraw is set.
        if (!alwaysDraw && angle == 0f || !visible) {
            return
        }

        val left = ((canvas.width - radius) / 2).toFloat()
        val top = ((canvas.height - radius) / 2).toFloat()
        val right = canvas.width - left
        val bottom = canvas.height - top
        bounds.set(left, top, right, bottom)

        val paint = paint

        paint.style = Paint.Style.FILL
        paint.color = backgroundColor
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint)

        paint.style = Paint.Style.STROKE
        paint.color = progressColor
        paint.strokeWidth = strokeWidth.toFloat()

        // Insetting by half the stroke keeps the arc inside the disc.
        val inset = (strokeWidth / 2).toFloat()
        bounds.set(
                left + inset,
                top + inset,
                canvas.width - left - inset,
                canvas.height - top - inset)
        // In Android's clockwise angles 270 degrees is the top, so the arc grows clockwise from 12
        // o'clock, shifted by rotation.
        canvas.drawArc(bounds, rotation + 270f, angle, false, paint)
    }

}
