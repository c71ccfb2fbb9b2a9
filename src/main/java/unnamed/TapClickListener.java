/*
 * Touch listener for list items that tells a quick tap from a long press and from a drag. A down
 * queues message 1 on a lazily created handler for 160 ms after the down time. Moving beyond the
 * touch slop, lifting or cancelling removes that message. A lift within the slop and under 160 ms
 * after down calls performClick.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Listener to manage pressing and long clicking of views on lists.
 */
public final class TapClickListener implements View.OnTouchListener {
    /**
     * Raw screen position of the last down, used as the origin for every slop check.
     */
    public PointF downPoint;
    /**
     * Set on down and cleared on up or cancel.
     */
    public View pressedView;
    public final int touchSlop;
    /**
     * Created on the first getValue call with no locking (LazyThreadSafetyMode.NONE).
     */
    public final Lazy longPressHandler;

    public TapClickListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        new PointF();
        this.downPoint = new PointF();
        this.longPressHandler = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DeferredCreator(22, this));
    }

    public final boolean isWithinSlop(float dx, float dy) {
        // Euclidean distance, compared strictly against the slop. With a slop of 8, a move of (6,
        // 8) has distance 10 and fails; a move of (3, 4) has distance 5 and passes.
        float distance = (float) Math.sqrt((float) Math.pow(dx, 2.0) + (float) Math.pow(dy, 2.0));
        return distance < this.touchSlop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch(event.getAction()) {
            case 0:
                handled = true;
                // Raw coordinates keep the origin fixed even if the touched view itself moves.
                this.downPoint = new PointF(event.getRawX(), event.getRawY());
                // Any earlier long-press message is removed before the new one is queued, so at
                // most one is pending.
                this.pressedView = view;
                ((LongPressHandler)this.longPressHandler.getValue()).removeMessages(1);
                ((LongPressHandler)this.longPressHandler.getValue()).sendEmptyMessageAtTime(1, event.getDownTime() + (long)160);
                break;
            case 1:
                handled = true;
                ((LongPressHandler)this.longPressHandler.getValue()).removeMessages(1);
                this.pressedView = null;
                float dx = event.getRawX() - this.downPoint.x;
                float dy = event.getRawY() - this.downPoint.y;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).requestDisallowInterceptTouchEvent(false);
                }
                // A lift outside the slop returns unhandled and never clicks. Inside the slop it
                // clicks only if the release comes under 160 ms after down: 100 ms clicks, 200 ms
                // does not.
                if (!this.isWithinSlop(dx, dy)) {
                    handled = false;
                } else {
                    if (event.getEventTime() - event.getDownTime() < (long)160) {
                        view.performClick();
                    }
                }
                break;
            case 2:
                handled = true;
                // Leaving the slop during a move cancels the long press, yet the move is still
                // reported as handled.
                if (!this.isWithinSlop(event.getRawX() - this.downPoint.x, event.getRawY() - this.downPoint.y)) {
                    ((LongPressHandler)this.longPressHandler.getValue()).removeMessages(1);
                }
                break;
            // CANCEL: drop the pending long press and clear the pressed view.
            case 3:
                ((LongPressHandler)this.longPressHandler.getValue()).removeMessages(1);
                this.pressedView = null;
                break;
        }

        // Cancel and any unlisted action return false.
        return handled;
    }
}
