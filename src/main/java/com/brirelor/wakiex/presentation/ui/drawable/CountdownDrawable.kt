/*
 * Draws a filled pie wedge in the white resource color that grows clockwise from the top as
 * progress rises from 0 to 1. An animator inflated from resources targets this drawable and is
 * restarted by start(). The progress setter invalidates, so each change redraws.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.talk.CallCountdownActivity

class CountdownDrawable(activity: CallCountdownActivity) : Drawable(), Animatable {

    private val paint: Paint
    private val bounds: RectF
    private val animator: Animator

    var progress = 0f
        set(value) {
            field = value

            invalidateSelf()
        }


    init {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = activity.resources.getColor(R.color.white)
        this.paint = paint

        bounds = RectF()

        val animator = AnimatorInflater.loadAnimator(activity, R.animator.countdown)
        animator.setTarget(this)
        this.animator = animator
    }

    override fun isRunning(): Boolean {
        return animator.isRunning
    }

    /**
     * Cancelling first makes every start() run the animator again from its beginning.
     */
    override fun start() {
        stop()
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        val bounds = canvas.clipBounds

        this.bounds.set(bounds)
        // The wedge fills the canvas's clip bounds. useCenter true closes it into a pie slice, and
        // progress 0.25 sweeps 90 degrees.
        canvas.drawArc(this.bounds, 270f, 360f * progress, true, paint)
    }

}
