/*
 * Lets a view be dragged around its parent by changing its translation. On release it springs to
 * the nearer left or right edge and stores that spot in shared preferences. onTouchEvent treats
 * each gesture as a tap, which calls performClick, or a drag, which starts once the finger passes
 * the touch slop or stays down past the tap timeout that GestureHandler delivers. Every position
 * change goes through moveViewTo, and a drag's end runs through calculateNewPosition, savePosition
 * and animateToPosition. Stored coordinates have the left and top insets taken off, and those
 * insets are added back on load.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.brirelor.wakiex.domain.foundation.fastLazy
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import timber.log.Timber

/**
 * When isDecorFitsSystemWindow is true, every position is computed with zero insets; otherwise the
 * root window's system bar and IME insets bound the view.
 */
class MiniDialerDragger(
        private val view: View,
        private val isDecorFitsSystemWindow: Boolean
) {

    companion object {
        private const val PREFS_NAME = "mini_dialer"
        private const val PREF_POSITION_X = "position_x_1"
        private const val PREF_POSITION_Y = "position_y_1"

        private const val MESSAGE_SHOW_PRESS = 1

        /**
         * Delay after ACTION_DOWN at which a press that is still held turns into a drag through
         * onShowPress.
         */
        private val TAP_TIMEOUT = ViewConfiguration.getTapTimeout()

        /**
         * Lives in the companion object, so every instance shares it; getPrefs fills it on first
         * use from whichever context arrives first.
         */
        private var miniDialerPrefs: SharedPreferences? = null

        private fun getPrefs(context: Context): SharedPreferences {
            if (miniDialerPrefs == null) {
                miniDialerPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            }
            return miniDialerPrefs!!
        }
    }

    /**
     * Called with true on ACTION_DOWN and with false on ACTION_UP or ACTION_CANCEL.
     */
    var onTouchStateChanged: ((isTouchActive: Boolean) -> Unit)? = null
    /**
     * Called after every write by savePosition, including the default position written on first
     * load.
     */
    var onPositionSaved: (() -> Unit)? = null

    private val touchSlop: Int = ViewConfiguration.get(view.context).scaledTouchSlop
    private val maximumFlingVelocity: Int = ViewConfiguration.get(view.context).scaledMaximumFlingVelocity

    private val isDebugMode = true

    private var isDragging: Boolean = false
    private var velocityTracker: VelocityTracker? = null

    /**
     * Translation at ACTION_DOWN; each move position is this value plus the raw finger delta.
     */
    private var originalViewPosition: PointF = PointF()
    /**
     * (-1, -1) marks that no position is known yet, and onParentSizeChanged then loads the saved
     * one.
     */
    private var currentViewPosition: PointF = PointF(-1f, -1f)
    private var originalTouchPosition: PointF = PointF()

    private var animationX: SpringAnimation? = null
    private var animationY: SpringAnimation? = null

    /**
     * Bound to the main looper, so the delayed press message is handled on the UI thread.
     */
    private val gestureHandler by fastLazy { GestureHandler(Looper.getMainLooper()) }

    /**
     * Returns true for down, move and up so the gesture keeps coming here, and false for cancel
     * and other actions. The tracker is obtained lazily and is fed every event, so it holds the
     * whole gesture when ACTION_UP reads the velocity.
     */
    fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(motionEvent)

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isDebugMode) Timber.tag("DialerDragger").d("ACTION_DOWN, x = ${motionEvent.rawX}, y = ${motionEvent.rawY}")
                // Cancelling running springs lets a finger catch the view in flight, and the start
                // point is then read from its current translation.
                animationX?.cancel()
                animationY?.cancel()
                isDragging = false
                onTouchStateChanged?.invoke(true)
                originalViewPosition = PointF(view.translationX, view.translationY)
                currentViewPosition = originalViewPosition
                // Raw screen coordinates are used because the view itself moves, which would shift
                // any coordinates taken relative to it.
                originalTouchPosition = PointF(motionEvent.rawX, motionEvent.rawY)
                onDown()
                // downTime is on the uptime clock that sendEmptyMessageAtTime expects. If no move
                // or up removes the message first, onShowPress starts a drag without any movement.
                gestureHandler.sendEmptyMessageAtTime(MESSAGE_SHOW_PRESS, motionEvent.downTime + TAP_TIMEOUT.toLong())
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDebugMode) Timber.tag("DialerDragger").d("ACTION_MOVE, x = ${motionEvent.rawX}, y = ${motionEvent.rawY}")
                val deltaX = motionEvent.rawX - originalTouchPosition.x
                val deltaY = motionEvent.rawY - originalTouchPosition.y
                currentViewPosition = PointF(originalViewPosition.x + deltaX, originalViewPosition.y + deltaY)
                // Once isDragging is set the slop is no longer checked, so small moves after the
                // start still follow the finger.
                if (isDragging || !isTouchWithinSlopOfOriginalTouch(deltaX, deltaY)) {
                    if (isDragging) {
                        onDragTo(currentViewPosition)
                    } else {
                        // Dropping the pending press keeps onShowPress from calling onDragStart a
                        // second time.
                        gestureHandler.removeMessages(MESSAGE_SHOW_PRESS)
                        onDragStart(currentViewPosition)
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A release before the tap timeout, with no move past the slop, is a tap. After
                // the timeout isDragging is already true, so a long hold ends as a drag and not a
                // click.
                gestureHandler.removeMessages(MESSAGE_SHOW_PRESS)
                if (isDragging) {
                    val pointerId = motionEvent.getPointerId(0)
                    // Units of 1000 give pixels per second, capped at the system's maximum fling
                    // velocity.
                    velocityTracker?.computeCurrentVelocity(1000, maximumFlingVelocity.toFloat())
                    val initialVelocityY = velocityTracker?.getYVelocity(pointerId) ?: 0f
                    val initialVelocityX = velocityTracker?.getXVelocity(pointerId) ?: 0f
                    if (isDebugMode) Timber.tag("DialerDragger").d("ACTION_UP, end drag: velocityX = $initialVelocityX, velocityY = $initialVelocityY")
                    onDragEnd(currentViewPosition, initialVelocityX, initialVelocityY)
                } else {
                    if (isDebugMode) Timber.tag("DialerDragger").d("ACTION_UP: tap")
                    onTap()
                }
                velocityTracker?.recycle()
                velocityTracker = null
                isDragging = false
                onTouchStateChanged?.invoke(false)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                gestureHandler.removeMessages(MESSAGE_SHOW_PRESS)
                velocityTracker?.recycle()
                velocityTracker = null
                isDragging = false
                // A cancelled gesture leaves the view where it is, without snapping or saving.
                view.isSelected = false
                onTouchStateChanged?.invoke(false)
            }
        }

        return false
    }

    private fun onTap() {
        view.performClick()
    }

    private fun onDown() {
    }

    private fun onShowPress() {
        onDragStart(currentViewPosition)
    }

    private fun onDragStart(viewPosition: PointF) {
        isDragging = true

        view.isSelected = true

        view.performHapticFeedback(25)

        moveViewTo(viewPosition)
    }

    private fun onDragTo(viewPosition: PointF) {
        moveViewTo(viewPosition)
    }

    /**
     * The view is first placed at the release point. The snapped target is then saved before the
     * spring starts, so the stored spot is the resting point and not the release point.
     */
    private fun onDragEnd(viewPosition: PointF, velocityX: Float, velocityY: Float) {
        view.isSelected = false

        moveViewTo(viewPosition)

        val newPosition = calculateNewPosition(viewPosition)
        currentViewPosition = newPosition
        savePosition(currentViewPosition)
        animateToPosition(newPosition)
    }

    /**
     * Returns the resting point: x is one of two edges, and y is clamped into the area the insets
     * leave free.
     */
    private fun calculateNewPosition(viewPosition: PointF): PointF {
        val parent = view.parent as View

        val insets = if (isDecorFitsSystemWindow) {
            Insets.NONE
        } else {
            WindowInsetsCompat.toWindowInsetsCompat(parent.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        }

        // Example: parent 1080 wide, view 200, no insets gives maxX 880; the midpoint is (880 + 0)
        // / 2 = 440, so a release at x 500 snaps to 880 and one at 400 snaps to 0.
        val maxX = 0 + parent.width - view.width - insets.right
        val maxY = 0 + parent.height - view.height - insets.bottom

        // Snap to the nearest horizontal edge, keep the vertical position within bounds
        val newX = if (viewPosition.x > (maxX + insets.left) / 2) maxX.toFloat() else insets.left.toFloat()
        // max is applied last, so when the view is taller than the free space the top inset wins.
        // Example: top inset 80 and maxY 1500 turn y 30 into 80 and y 1700 into 1500.
        val newY = max(min(viewPosition.y, maxY.toFloat()), insets.top.toFloat())
        return PointF(newX, newY)
    }

    /**
     * A spring that is already running is retargeted with animateToFinalPosition and keeps its
     * momentum. The end listener clears the field, so the next call builds a new spring. A damping
     * ratio of 0.5 lets the view overshoot and bounce a little before it settles.
     */
    private fun animateToPosition(newPosition: PointF) {
        if (animationX == null) {
            val localAnimationX = SpringAnimation(view, DynamicAnimation.TRANSLATION_X, newPosition.x)
            animationX = localAnimationX
            localAnimationX.spring.apply {
                dampingRatio = 0.5f
                stiffness = 50f
            }
            localAnimationX.addEndListener { _, _, _, _ -> animationX = null }
            localAnimationX.start()
        } else {
            animationX?.animateToFinalPosition(newPosition.x)
        }

        if (animationY == null) {
            val localAnimationY = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, newPosition.y)
            animationY = localAnimationY
            localAnimationY.spring.apply {
                dampingRatio = 0.5f
                stiffness = 50f
            }
            localAnimationY.addEndListener { _, _, _, _ -> animationY = null }
            localAnimationY.start()
        } else {
            animationY?.animateToFinalPosition(newPosition.y)
        }
    }

    /**
     * Translation is an offset from where the parent laid the view out, so all positions here are
     * such offsets.
     */
    private fun moveViewTo(position: PointF) {
        view.translationX = position.x
        view.translationY = position.y
    }

    private fun isTouchWithinSlopOfOriginalTouch(deltaX: Float, deltaY: Float): Boolean {
        // Euclidean distance against a strict bound. Example: slop 24 and delta (15, 20) give 25,
        // which starts a drag.
        return sqrt((deltaX.pow(2) + deltaY.pow(2))) < touchSlop
    }

    fun onStart() {
        if (!isDecorFitsSystemWindow) {
            // Re-snaps the view when the insets change, for example when the keyboard shows.
            // Before the first layout the sizes are unknown, so the call is skipped. The insets
            // are returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                if (view.isLaidOut) {
                    onParentSizeChanged()
                }
                insets
            }
        }
    }

    fun onStop() {
        if (!isDecorFitsSystemWindow) {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
    }

    /**
     * Places the view at once, without a spring.
     */
    fun moveToSavedPosition() {
        currentViewPosition = getSavedPosition()
        moveViewTo(calculateNewPosition(currentViewPosition))
    }

    fun onParentSizeChanged() {
        // Negative values come only from the (-1, -1) start value, so the saved position is loaded
        // just once, before a touch or load has set one.
        if (currentViewPosition.x < 0 || currentViewPosition.y < 0) {
            currentViewPosition = getSavedPosition()
        }
        animateToPosition(calculateNewPosition(currentViewPosition))
    }

    private fun getSavedPosition(): PointF {
        val prefs = getPrefs(view.context)
        val storedX = prefs.getFloat(PREF_POSITION_X, -1f)
        val storedY = prefs.getFloat(PREF_POSITION_Y, -1f)

        // With nothing stored, the default is the right edge, centred vertically in the parent,
        // and it is written back at once.
        val storedPosition = if (storedX < 0 || storedY < 0) {
            val parent = view.parent as View
            PointF((parent.width - view.width).toFloat(), ((parent.height - view.height) / 2).toFloat()).also { savePosition(it) }
        } else {
            PointF(storedX, storedY)
        }

        val insets = if (isDecorFitsSystemWindow) {
            Insets.NONE
        } else {
            val parent = view.parent as View
            WindowInsetsCompat.toWindowInsetsCompat(parent.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        }

        // Adding the left and top insets undoes the subtraction in savePosition. Example: a stored
        // y of 420 with a top inset of 100 gives 520 before clamping.
        return calculateNewPosition(PointF(storedPosition.x + insets.left, storedPosition.y + insets.top))
    }

    private fun savePosition(viewPosition: PointF) {
        val insets = if (isDecorFitsSystemWindow) {
            Insets.NONE
        } else {
            val parent = view.parent as View
            WindowInsetsCompat.toWindowInsetsCompat(parent.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        }
        // The left and top insets are removed, so the stored value is relative to the free area.
        // Example: y 500 with a top inset of 80 stores 420.
        getPrefs(view.context).edit()
                .putFloat(PREF_POSITION_X, viewPosition.x - insets.left)
                .putFloat(PREF_POSITION_Y, viewPosition.y - insets.top)
                .apply()

        onPositionSaved?.invoke()
    }

    private inner class GestureHandler(looper: Looper) : Handler(looper) {

        /**
         * Only MESSAGE_SHOW_PRESS is posted to this handler, and any other what value throws.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_SHOW_PRESS -> onShowPress()
                else -> throw RuntimeException("Unknown message $msg")
            }
        }
    }
}
