/*
 * A pager that keeps its own swipe handling and also calls onTapListener when a gesture detector
 * sees a single tap. The detector is created lazily and is fed from the intercept pass.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.brirelor.wakiex.domain.foundation.fastLazy

open class ProfileViewPager : RtlViewPager {

    var onTapListener: (() -> Unit)? = null

    private val gestureDetector: GestureDetectorCompat by fastLazy {
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onTapListener?.invoke()
                return true
            }
        })
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Gives each event to the detector first. It then returns the pager's own decision unchanged,
     * so tap detection never changes whether the pager or a child takes the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
