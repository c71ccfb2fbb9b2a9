package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener set on reaction buttons (topic like button, comment and message reactions). It
 * consumes no touch, so the button's own click and long-click listeners see every gesture.
 */
class ReactionTouchListener(private val context: Context) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
