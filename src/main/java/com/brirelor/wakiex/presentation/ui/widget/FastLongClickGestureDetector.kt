/*
 * Turns raw touches into a click or a long click, firing the long click after a short fixed delay.
 * ACTION_DOWN saves the view and the raw start point, then queues a message on a main-looper
 * handler. Moving past the touch slop, releasing or cancelling removes that message. If the
 * message fires first, the handler long-clicks the saved view and stops its parent from
 * intercepting. A release within the slop and before the delay performs a plain click, and the
 * parent may intercept again.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.brirelor.wakiex.domain.foundation.fastLazy
import kotlin.math.pow
import kotlin.math.sqrt

class FastLongClickGestureDetector(context: Context) : View.OnTouchListener {

    private var view: View? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val longPressTimeout = PointF()

    private var originalTouchPosition = PointF()

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {

            MotionEvent.ACTION_DOWN -> {
                originalTouchPosition = PointF(motionEvent.rawX, motionEvent.rawY)
                this.view = view
                // Drops any message left from an earlier gesture, so at most one long click is
                // pending.
                gestureHandler.removeMessages(MESSAGE_LONG_CLICK)
                // The delay counts from the down time, not from now: a down at 1000 ms fires at
                // 1160 ms.
                gestureHandler.sendEmptyMessageAtTime(MESSAGE_LONG_CLICK, motionEvent.downTime + LONG_PRESS_TIMEOUT)
                return true
            }

            MotionEvent.ACTION_UP -> {
                gestureHandler.removeMessages(MESSAGE_LONG_CLICK)
                this.view = null

                val dX = motionEvent.rawX - originalTouchPosition.x
                val dY = motionEvent.rawY - originalTouchPosition.y

                (view.parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)

                // With a slop of 8 px, a release at dX=6, dY=6 is about 8.49 px away, so no click
                // runs and false is returned.
                if (isTouchWithinSlopOfOriginalTouch(dX, dY)) {
                    // A release before the long click timeout counts as a plain click
                    if (motionEvent.eventTime - motionEvent.downTime < LONG_PRESS_TIMEOUT) {
                        view.performClick()
                    }
                    return true
                } else {
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                gestureHandler.removeMessages(MESSAGE_LONG_CLICK)
                this.view = null
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = motionEvent.rawX - originalTouchPosition.x
                val dY = motionEvent.rawY - originalTouchPosition.y

                // Moving outside the slop cancels the pending long click
                if (!isTouchWithinSlopOfOriginalTouch(dX, dY)) {
                    gestureHandler.removeMessages(MESSAGE_LONG_CLICK)
                }

                return true
            }
        }

        return false
    }

    /**
     * Uses the straight-line distance with a strict bound, so dX=3, dY=4 gives 5.
     */
    private fun isTouchWithinSlopOfOriginalTouch(dX: Float, dY: Float): Boolean =
            sqrt(dX.pow(2) + dY.pow(2)) < touchSlop


    /**
     * The handler uses the main looper, so long clicks run on the UI thread.
     */
    private val gestureHandler by fastLazy { GestureHandler(Looper.getMainLooper()) }

    private inner class GestureHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_LONG_CLICK -> {
                    // Up and cancel clear view, so the safe calls do nothing once the gesture has
                    // ended.
                    view?.performLongClick()
                    (view?.parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
                }
                else -> throw RuntimeException("Unknown message " + msg)
            }
        }
    }

    companion object {
        private const val MESSAGE_LONG_CLICK = 1
        private const val LONG_PRESS_TIMEOUT = 160L
    }
}
