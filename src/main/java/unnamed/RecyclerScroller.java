/*
 * Drives a scroll animation for a RecyclerView by stepping an OverScroller once per animation
 * frame. smoothScrollBy starts the scroller at (0,0) and calls schedule. Each run works on the
 * change since the last frame, passes it through the view's hooks, and posts itself again until
 * the scroller finishes or leftover movement ends it. The running and rerunRequested flags stop
 * schedule from posting while run executes; run reposts at its end instead.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

// Fling/smooth scroller used by the RecyclerView.
public final class RecyclerScroller implements Runnable {
    /**
     * The scroller position seen on the previous frame. It is reset to 0 whenever a scroll starts,
     * to match startScroll's origin.
     */
    public int lastScrollX;
    public int lastScrollY;
    public final RecyclerView recyclerView;
    /**
     * The interpolator the current OverScroller was built with. smoothScrollBy compares against it
     * to decide whether to rebuild the scroller.
     */
    public Interpolator interpolator;
    public boolean running;
    /**
     * Set when schedule is called during run. run then reposts itself instead of ending the
     * scroll.
     */
    public boolean rerunRequested;
    public OverScroller scroller;

    public RecyclerScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.interpolator = RecyclerView.M0;
        this.running = false;
        this.rerunRequested = false;
        this.scroller = new OverScroller(recyclerView.getContext(), this.interpolator);
    }

    public final void schedule() {
        // During run the request is only recorded, because run removes and reposts itself at its
        // end. This keeps the frame from being queued twice.
        if (this.running) {
            this.rerunRequested = true;
            return;
        }

        RecyclerView recyclerView = this.recyclerView;
        // Removing before posting leaves at most one pending post of this runnable.
        recyclerView.removeCallbacks(this);
        recyclerView.postOnAnimation(this);
    }

    public final void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
        RecyclerView recyclerView = this.recyclerView;
        // Integer.MIN_VALUE asks for a computed duration: 300 ms times (1 + distance / view size)
        // along the dominant axis, capped at 2000. For example, dy=500 on a 1000-pixel-tall view
        // gives 450 ms, and dy=10000 gives 3300, which is capped to 2000. Equal axes count as
        // vertical, and a zero size with nonzero distance also yields 2000.
        if (duration == Integer.MIN_VALUE) {
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            boolean horizontalDominant = absDx > absDy;
            int absScroll = horizontalDominant ? absDx : absDy;
            int size = horizontalDominant ? recyclerView.getWidth() : recyclerView.getHeight();
            duration = Math.min((int) ((((float) absScroll / (float) size) + 1.0f) * 300.0f), 2000);
        }

        if (interpolator == null) {
            interpolator = RecyclerView.M0;
        }
        // OverScroller takes its interpolator only at construction, so a different instance
        // (compared by reference) needs a new scroller.
        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
        }

        // startScroll begins at (0,0), so zeroed positions make the first frame's delta equal the
        // scroller's current position.
        this.lastScrollY = 0;
        this.lastScrollX = 0;
        // Scroll state 2 is RecyclerView's settling state. run sets it back to 0, idle, when the
        // animation ends.
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, dx, dy, duration);
        this.schedule();
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        // scrollConsumed, activeConsumed and overscrollConsumed all refer to the same D0 array.
        // Each reset to 0 clears what the previous call left, and reads after a call see only that
        // call's output.
        int[] scrollConsumed = recyclerView.D0;
        // When y is null the frame is dropped: pending posts are removed and the scroller is
        // aborted. running and the scroll state are left unchanged.
        if (recyclerView.y == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }

        this.rerunRequested = false;
        this.running = true;
        recyclerView.m();

        OverScroller overScroller = this.scroller;
        // When computeScrollOffset returns false, the animation is over and only the bookkeeping
        // after this block runs.
        if (overScroller.computeScrollOffset()) {
            int currentX = overScroller.getCurrX();
            int currentY = overScroller.getCurrY();

            // These are the deltas since the previous frame. For example, positions 120 then 150
            // give dy = 30.
            int dx = currentX - this.lastScrollX;
            int dy = currentY - this.lastScrollY;

            this.lastScrollX = currentX;
            this.lastScrollY = currentY;

            int consumedX = 0;
            int consumedY = 0;

            int[] activeConsumed = recyclerView.D0;
            activeConsumed[0] = 0;
            activeConsumed[1] = 0;
            // If r returns true, the amounts it wrote into D0 are taken off the deltas before the
            // rest of the frame uses them.
            if (recyclerView.r(dx, dy, 1, activeConsumed, null)) {
                dx -= scrollConsumed[0];
                dy -= scrollConsumed[1];
            }

            // Overscroll mode 2 is View.OVER_SCROLL_NEVER. In that mode both l and the
            // edge-velocity block below are skipped.
            if (recyclerView.getOverScrollMode() != 2) {
                recyclerView.l(dx, dy);
            }

            // c0 runs only when x is non-null. Its output in D0 becomes consumedX/Y and is
            // subtracted from the deltas; otherwise consumed stays 0.
            if (recyclerView.x != null) {
                activeConsumed[0] = 0;
                activeConsumed[1] = 0;
                recyclerView.c0(dx, dy, activeConsumed);

                consumedX = activeConsumed[0];
                consumedY = activeConsumed[1];
                dx -= consumedX;
                dy -= consumedY;

                SmoothScrollTask smoothScroller = recyclerView.y.q;
                // The q task is advanced only once it has started and is still running. It is
                // stopped when there are no items, and its target is clamped to the last item if
                // the count has dropped below it.
                if (smoothScroller != null && !smoothScroller.isPendingInitialRun() && smoothScroller.isRunning()) {
                    int itemCount = recyclerView.r0.b();
                    if (itemCount == 0) {
                        smoothScroller.stop();
                    } else if (smoothScroller.getTargetPosition() >= itemCount) {
                        smoothScroller.setTargetPosition(itemCount - 1);
                        smoothScroller.onAnimation(consumedX, consumedY);
                    } else {
                        smoothScroller.onAnimation(consumedX, consumedY);
                    }
                }
            }

            if (!recyclerView.A.isEmpty()) {
                recyclerView.invalidate();
            }

            int[] overscrollConsumed = recyclerView.D0;
            overscrollConsumed[0] = 0;
            overscrollConsumed[1] = 0;
            // s receives both the consumed and the leftover amounts. Whatever it writes into D0 is
            // subtracted to give the remainder that decides finishing and edge velocity.
            recyclerView.s(consumedX, consumedY, dx, dy, null, 1, overscrollConsumed);

            int remainingDx = dx - scrollConsumed[0];
            int remainingDy = dy - scrollConsumed[1];

            if (consumedX != 0 || consumedY != 0) {
                recyclerView.t(consumedX, consumedY);
            }

            if (!RecyclerView.d(recyclerView)) {
                recyclerView.invalidate();
            }

            boolean doneX = overScroller.getCurrX() == overScroller.getFinalX();
            boolean doneY = overScroller.getCurrY() == overScroller.getFinalY();
            // The scroll finishes when the scroller is done, or when each axis has either reached
            // its final value or has unused delta left. For example, a vertical fling with X fixed
            // at 0 that leaves remainingDy = -12 ends at once.
            boolean finished = overScroller.isFinished() || ((doneX || remainingDx != 0) && (doneY || remainingDy != 0));

            SmoothScrollTask liveSmoothScroller = recyclerView.y.q;
            boolean pendingInitialRun = liveSmoothScroller != null && liveSmoothScroller.isPendingInitialRun();
            // A q task waiting for its first run keeps the loop alive even after the scroller has
            // finished.
            if (pendingInitialRun || !finished) {
                this.schedule();
                androidx.recyclerview.widget.a listener = recyclerView.p0;
                if (listener != null) {
                    listener.a(recyclerView, consumedX, consumedY);
                }
            } else {
                if (recyclerView.getOverScrollMode() != 2) {
                    // The magnitude comes from the scroller's overall velocity, and each axis
                    // takes the sign of its leftover delta; an axis with no leftover gets 0. For
                    // example, remainingDy = -12 at velocity 800 gives velocityY = -800.
                    int currentVelocity = (int) overScroller.getCurrVelocity();
                    int velocityX = 0;
                    if (remainingDx < 0) {
                        velocityX = -currentVelocity;
                    } else if (remainingDx > 0) {
                        velocityX = currentVelocity;
                    }

                    int velocityY = 0;
                    if (remainingDy < 0) {
                        velocityY = -currentVelocity;
                    } else if (remainingDy > 0) {
                        velocityY = currentVelocity;
                    }

                    // Each direction goes to a different one of S, U, T and V, always as a
                    // positive value, and only when that one reports isFinished.
                    if (velocityX < 0) {
                        recyclerView.v();
                        if (recyclerView.S.isFinished()) {
                            recyclerView.S.onAbsorb(-velocityX);
                        }
                    } else if (velocityX > 0) {
                        recyclerView.w();
                        if (recyclerView.U.isFinished()) {
                            recyclerView.U.onAbsorb(velocityX);
                        }
                    }

                    if (velocityY < 0) {
                        recyclerView.x();
                        if (recyclerView.T.isFinished()) {
                            recyclerView.T.onAbsorb(-velocityY);
                        }
                    } else if (velocityY > 0) {
                        recyclerView.u();
                        if (recyclerView.V.isFinished()) {
                            recyclerView.V.onAbsorb(velocityY);
                        }
                    }

                    if (velocityX != 0 || velocityY != 0) {
                        recyclerView.postInvalidateOnAnimation();
                    }
                }

                PrefetchRegistry nestedScrollingChildHelper = recyclerView.q0;
                // At the end of the scroll the positions array is filled with -1 and count is
                // reset to 0.
                int[] nestedOffsets = (int[]) nestedScrollingChildHelper.positions;
                if (nestedOffsets != null) {
                    Arrays.fill(nestedOffsets, -1);
                }
                nestedScrollingChildHelper.count = 0;
            }
        }

        // This runs even when the scroller has finished, so a q task still pending its first run
        // gets a zero-delta step.
        SmoothScrollTask smoothScroller = recyclerView.y.q;
        if (smoothScroller != null && smoothScroller.isPendingInitialRun()) {
            smoothScroller.onAnimation(0, 0);
        }

        // running is cleared first so that later schedule calls post directly. A request made
        // during this frame reposts; otherwise the state returns to 0 and i0(1) is called.
        this.running = false;
        if (this.rerunRequested) {
            recyclerView.removeCallbacks(this);
            recyclerView.postOnAnimation(this);
        } else {
            recyclerView.setScrollState(0);
            recyclerView.i0(1);
        }
    }
}
