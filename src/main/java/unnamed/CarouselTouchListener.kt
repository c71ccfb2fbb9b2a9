package unnamed

import android.view.MotionEvent
import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView

// Touch listener of a topic carousel card: a press that moves at least the swipe distance is a
// swipe, so the card loses its pressed state and no click follows
class CarouselTouchListener(private val itemView: TopicCarouselItemView) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val distance = itemView.carouselCardMinDistanceToDetectSwipe
                if (Math.abs(event.rawX - downX) >= distance || Math.abs(event.rawY - downY) >= distance) {
                    v.isPressed = false
                }
            }
        }
        // The event is never consumed, so the card still gets it
        return false
    }
}
