/*
 * A translucent drawable: setProgress clamps its argument to 0..1 and requests a redraw, while
 * setAlpha ignores its value.
 */
package com.brirelor.wakiex.presentation.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

// The drawing state of this drawable is never set up, so drawing fails.
class MiniGameProgressDrawable : Drawable() {

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw NullPointerException()
    }

    override fun draw(canvas: Canvas) {
        val globalBounds = bounds
        throw NullPointerException()
    }

    fun setProgress(progress: Float) {
        // Clamping maps 1.4 to 1 and -0.2 to 0.
        val progress = Math.min(Math.max(progress, 0f), 1f)

        invalidateSelf()
    }

}
