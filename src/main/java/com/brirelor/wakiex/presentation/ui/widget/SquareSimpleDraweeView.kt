/*
 * Measures the view as a square no larger than its width or height constraint, and reports each
 * size change through the onSizeChanged callback.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView

import kotlin.math.min

class SquareSimpleDraweeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    var onSizeChanged: ((w: Int, h: Int) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width: Int
        var height: Int

        // Width EXACTLY 400 with height AT_MOST 300 gives width 400 and height min(400, 300) =
        // 300, so the view is 300 × 300.
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                width = widthSize
            }
            MeasureSpec.AT_MOST -> {
                width = min(widthSize, heightSize)
            }
            else -> {
                // An UNSPECIFIED width falls back to a fixed 100, as does an UNSPECIFIED height
                // below.
                width = 100
            }
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                height = heightSize
            }
            MeasureSpec.AT_MOST -> {
                height = min(widthSize, heightSize)
            }
            else -> {
                height = 100
            }
        }

        val squareSize = min(width, height)
        val squareSizeSpec = MeasureSpec.makeMeasureSpec(squareSize, MeasureSpec.EXACTLY)
        // Both dimensions are passed as EXACTLY so that the base class cannot choose a size that
        // is not square.
        super.onMeasure(squareSizeSpec, squareSizeSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChanged?.invoke(w, h)
    }
}
