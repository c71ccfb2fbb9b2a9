/*
 * When scrollEnabled is false, both touch hooks return false without calling super. The list then
 * neither intercepts nor handles drags.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollDisabledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Starts as true. Only the two touch hooks read it.
     */
    var scrollEnabled: Boolean = true

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(e)
    }

}
