/*
 * Caps the layout's measured height at the maxHeight attribute; a value of 0, or no attribute,
 * leaves measuring unchanged.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brirelor.android.R

import kotlin.math.min


class MaxHeightRelativeLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val maxHeight: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout)
        // The first attribute of the set is the max height
        maxHeight = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        // With maxHeight 300, EXACTLY 500 becomes EXACTLY 300, AT_MOST 200 stays AT_MOST 200, and
        // UNSPECIFIED becomes AT_MOST 300, so the children choose a height up to the cap.
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(measureSpec)
            when (MeasureSpec.getMode(measureSpec)) {
                MeasureSpec.EXACTLY -> {
                    measureSpec = MeasureSpec.makeMeasureSpec(min(size, maxHeight), MeasureSpec.EXACTLY)
                }
                MeasureSpec.AT_MOST -> {
                    measureSpec = MeasureSpec.makeMeasureSpec(min(size, maxHeight), MeasureSpec.AT_MOST)
                }
                MeasureSpec.UNSPECIFIED -> {
                    measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
