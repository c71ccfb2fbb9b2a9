package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * Lets the last child be dragged sideways (toward the start edge) over the views behind it, and
 * settles it back when released. The listener gets the drag offset as a fraction of the width
 * and the ViewDragHelper states (0 idle, 1 dragging, 2 settling).
 */
open class SwipeRevealLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SwipeListener {
        fun onOffsetChanged(view: SwipeRevealLayout, offset: Float)
        fun onStateChanged(view: SwipeRevealLayout, state: Int)
    }

    private var swipeListener: SwipeListener? = null
    private var lockDrag = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
                !lockDrag && isEnabled && child === mainView

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun getViewHorizontalDragRange(child: View): Int = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // The main view moves only toward the start edge: left in LTR, right in RTL.
            return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                left.coerceIn(paddingLeft, paddingLeft + width)
            } else {
                left.coerceIn(paddingLeft - width, paddingLeft)
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (width > 0) {
                swipeListener?.onOffsetChanged(this@SwipeRevealLayout, abs(left - paddingLeft).toFloat() / width)
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (dragHelper.settleCapturedViewAt(paddingLeft, releasedChild.top)) {
                postInvalidateOnAnimation()
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            swipeListener?.onStateChanged(this@SwipeRevealLayout, state)
        }
    })

    private val mainView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    /**
     * A locked layout starts no new drag. A drag already under way still settles back.
     */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun close(animate: Boolean) {
        val main = mainView ?: return
        if (animate) {
            if (dragHelper.smoothSlideViewTo(main, paddingLeft, main.top)) {
                postInvalidateOnAnimation()
            }
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(paddingLeft - main.left)
            swipeListener?.onOffsetChanged(this, 0f)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag && dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            return super.onInterceptTouchEvent(ev)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag && dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            return super.onTouchEvent(event)
        }
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}
