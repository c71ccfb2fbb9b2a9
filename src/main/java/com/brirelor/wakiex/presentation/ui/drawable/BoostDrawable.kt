package com.brirelor.wakiex.presentation.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

// The drawing state of this drawable is never set up, so its use fails.
class BoostDrawable : Drawable(), Animatable {

    override fun start() {
        throw NullPointerException()
    }

    override fun stop() {
        throw NullPointerException()
    }

    override fun isRunning(): Boolean {
        throw NullPointerException()
    }

    /**
     * getOpacity and setAlpha are the only members here that return without throwing; setAlpha
     * ignores its value and only requests a redraw.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw NullPointerException()
    }

    override fun draw(canvas: Canvas) {
        throw NullPointerException()
    }

    private fun setShift(shift: Float) {
        invalidateSelf()
    }

}
