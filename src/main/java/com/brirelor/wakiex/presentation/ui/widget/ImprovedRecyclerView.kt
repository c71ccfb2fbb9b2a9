/*
 * Adds a scrollEnabled switch that stops the list from intercepting or handling touches, and moves
 * the fading edges to the view's outer top and bottom edges instead of its padding edges.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class ImprovedRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var scrollEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When scrolling is disabled, super is never called, so the list tracks no gesture and the
        // touches stay with the children or go up to the parent.
        return scrollEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(event)
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }
}
