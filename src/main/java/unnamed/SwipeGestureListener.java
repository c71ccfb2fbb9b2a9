/*
 * Gesture callbacks for a SwipeRevealLayout. Down and single-tap events go on to the layout's
 * content view when there is one. Down clears the layout's isScrolling flag, and scroll or fling
 * sets it. On the first scroll after a down, the layout's drag distance decides once whether a
 * drag has started. Each scroll then tells the parent whether to stop intercepting touches.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public boolean scrollStarted;

    public SwipeGestureListener(
            final SwipeRevealLayout swipeRevealLayout) {
        super();
        this.layout = swipeRevealLayout;
    }

    @Override
    public final boolean onDown(final MotionEvent e) {

        // Both flags reset at every down, so each gesture decides afresh whether a drag has
        // started.
        this.layout.isScrolling = false;
        this.scrollStarted = false;
        View contentView = this.layout.contentView;
        if (contentView != null)
            contentView.dispatchTouchEvent(e);

        return true;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent e) {

        View contentView = this.layout.contentView;
        if (contentView != null)
            contentView.dispatchTouchEvent(e);

        return super.onSingleTapUp(e);
    }

    @Override
    public final boolean onScroll(final MotionEvent p0,
                                  final MotionEvent e,
                                  final float distanceX,
                                  final float distanceY) {

        this.layout.isScrolling = true;
        boolean canDrag;
        if (this.layout.getParent() != null) {
            if (!this.scrollStarted) {
                // Decided only once per gesture: after it turns true it stays true until the next
                // down, even if the drag distance later falls below 0.
                this.scrollStarted = SwipeRevealLayout.dragDistance(this.layout) >= 0;
            }

            canDrag = this.scrollStarted;
            // Only reached when the layout has a parent; a true value keeps the parent from
            // intercepting the rest of the gesture.
            this.layout.getParent().requestDisallowInterceptTouchEvent(canDrag);
        }

        // Returns false so the scroll is not reported as consumed by this listener.
        return false;
    }

    @Override
    public final boolean onFling(
            final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        this.layout.isScrolling = true;

        // Fling only marks scrolling and leaves handling of the event to others.
        return false;
    }


    public final SwipeRevealLayout layout;
}
