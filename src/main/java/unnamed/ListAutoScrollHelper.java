/*
 * This touch listener auto-scrolls a PopupListView while a touch sits near one of its edges. On
 * down and move it derives a signed velocity per axis from how deep the touch is inside an edge
 * zone and stores both in the ScrollRamp. If the list can still scroll vertically, a DeferredTask
 * is started, posted after the tap timeout on a gesture's first activation and run directly
 * afterwards. Up and cancel call requestStop, which records a ramp-down from the current value.
 * The flags animating, needsReset and alreadyDelayed carry state between onTouch, requestStop and
 * the task, and onTouch always returns false.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class ListAutoScrollHelper implements View.OnTouchListener {
    /**
     * The tap timeout serves as the delay before auto-scrolling first starts in a gesture.
     */
    public static final int DEFAULT_ACTIVATION_DELAY = ViewConfiguration.getTapTimeout();
    public boolean animating;
    public boolean enabled;
    public DeferredTask runnable;
    public boolean alreadyDelayed;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollRamp scroller;
    public final AccelerateInterpolator edgeInterpolator;
    public final float[] relativeEdges;
    public final float[] maximumEdges;
    public final float[] relativeVelocity;
    public final float[] minimumVelocity;
    public final float[] maximumVelocity;
    public final PopupListView target;
    public final int edgeType;
    public final int activationDelay;
    public final PopupListView listTarget;

    public ListAutoScrollHelper(PopupListView target) {
        ScrollRamp ramp = new ScrollRamp();
        ramp.startTime = Long.MIN_VALUE;
        ramp.stopTime = -1L;
        ramp.deltaTime = 0L;
        scroller = ramp;
        edgeInterpolator = new AccelerateInterpolator();
        relativeEdges = new float[]{0.0F, 0.0F};
        maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        relativeVelocity = new float[]{0.0F, 0.0F};
        minimumVelocity = new float[]{0.0F, 0.0F};
        maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.target = target;
        // Velocity limits are given in density-scaled pixels per millisecond.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Limits are rounded to whole pixels per second, then divided by 1000; at density 2 the
        // maximum is 3150/1000 = 3.15 and the minimum 630/1000 = 0.63 px/ms.
        float maxVelocity = (int) (1575.0F * density + 0.5F) / 1000.0F;
        maximumVelocity[0] = maxVelocity;
        maximumVelocity[1] = maxVelocity;
        float minVelocity = (int) (density * 315.0F + 0.5F) / 1000.0F;
        minimumVelocity[0] = minVelocity;
        minimumVelocity[1] = minVelocity;
        // Edge type 1 scores touches inside the edge zone and, while animating, counts touches
        // beyond the view's bounds as full strength (see constrainEdgeValue).
        edgeType = 1;
        maximumEdges[0] = Float.MAX_VALUE;
        maximumEdges[1] = Float.MAX_VALUE;
        // Edge zones are 20% of the view size on each axis, with maximumEdges leaving them
        // uncapped.
        relativeEdges[0] = 0.2F;
        relativeEdges[1] = 0.2F;
        // Full edge strength asks for 0.1% of the target's size per millisecond before clamping to
        // the velocity limits.
        relativeVelocity[0] = 0.001F;
        relativeVelocity[1] = 0.001F;
        activationDelay = DEFAULT_ACTIVATION_DELAY;
        scroller.rampUpDuration = 500;
        scroller.rampDownDuration = 500;
        listTarget = target;
    }

    public static float constrain(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public final float computeTargetVelocity(float coordinate, float viewSize, float targetSize, int axis) {
        // E.g. a 100 px view gives a 20 px zone; a touch at 5 scores 1 − 5/20 = 0.75 at the
        // leading edge and 0 at the trailing one.
        float edgeSize = constrain(relativeEdges[axis] * viewSize, 0.0F, maximumEdges[axis]);
        float leadingValue = constrainEdgeValue(coordinate, edgeSize);
        // The leading score is subtracted from the trailing one, so touches near the start give
        // negative values (scroll back) and near the end positive ones.
        float edgeValue = constrainEdgeValue(viewSize - coordinate, edgeSize) - leadingValue;
        AccelerateInterpolator edgeInterpolator = this.edgeInterpolator;
        float interpolated;
        float value;
        if (edgeValue < 0.0F) {
            // The interpolator only sees the magnitude; the sign is restored afterwards. With the
            // default factor the curve is t², so the 0.75 above becomes -0.5625.
            interpolated = -edgeInterpolator.getInterpolation(-edgeValue);
            value = constrain(interpolated, -1.0F, 1.0F);
        } else if (!(edgeValue > 0.0F)) {
            value = 0.0F;
        } else {
            interpolated = edgeInterpolator.getInterpolation(edgeValue);
            value = constrain(interpolated, -1.0F, 1.0F);
        }
        if (value == 0.0F) {
            return 0.0F;
        }
        // Continuing the example with a 400 px target: 0.5625 × 0.4 = 0.225 px/ms, raised to the
        // 0.63 minimum at density 2 and returned as -0.63.
        float relative = relativeVelocity[axis];
        float minimum = minimumVelocity[axis];
        float maximum = maximumVelocity[axis];
        float scaled = relative * targetSize;
        if (value > 0.0F) {
            return constrain(value * scaled, minimum, maximum);
        }
        return -constrain(-value * scaled, minimum, maximum);
    }

    public final float constrainEdgeValue(float current, float leading) {
        // A zero-width zone always scores 0. For edge types 0 and 1, a distance within [0,
        // leading) scores from 1 at the edge down toward 0 at the zone's inner border.
        if (leading != 0.0F) {
            int edgeType = this.edgeType;
            if (edgeType != 0 && edgeType != 1) {
                if (edgeType == 2 && current < 0.0F) {
                    return current / -leading;
                }
            } else if (current < leading) {
                if (current >= 0.0F) {
                    return 1.0F - current / leading;
                }
                // A negative distance lies outside the view; it scores full strength only while
                // already animating with edge type 1, so a new gesture can't start from outside.
                if (animating && edgeType == 1) {
                    return 1.0F;
                }
            }
        }
        return 0.0F;
    }

    public final void requestStop() {
        boolean needsReset = this.needsReset;
        int rampDown = 0;
        // While needsReset is still set, only animating is cleared and no ramp-down is recorded.
        if (needsReset) {
            animating = false;
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        ScrollRamp scroller = this.scroller;
        int elapsed = (int) (currentAnimationTimeMillis - scroller.startTime);
        int rampDownDuration = scroller.rampDownDuration;
        // The ramp-down is the time since the ramp started, clamped to [0, rampDownDuration]; e.g.
        // a start 200 ms ago gives 200, and 800 ms ago gives 500.
        if (elapsed > rampDownDuration) {
            rampDown = rampDownDuration;
        } else if (elapsed >= 0) {
            rampDown = elapsed;
        }
        scroller.effectiveRampDown = rampDown;
        // The current ramp value and this time are recorded as the stop point.
        scroller.stopValue = scroller.getValueAt(currentAnimationTimeMillis);
        scroller.stopTime = currentAnimationTimeMillis;
    }

    /** Whether the list can still scroll in the current vertical direction. */
    public final boolean canTargetScroll() {
        ScrollRamp scroller = this.scroller;
        float velocityY = scroller.targetVelocityY;
        // The sign of the vertical velocity; 0/0 is NaN, which casts to 0, so a still touch never
        // counts as scrollable.
        int direction = (int) (velocityY / Math.abs(velocityY));
        Math.abs(scroller.targetVelocityX);
        if (direction != 0) {
            PopupListView list = listTarget;
            int count = list.getCount();
            if (count != 0) {
                int childCount = list.getChildCount();
                int firstVisiblePosition = list.getFirstVisiblePosition();
                // Downward scrolling needs items below the visible ones or a last child
                // overhanging the bottom; upward needs hidden items above or a first child whose
                // top is above 0.
                if (direction > 0
                        ? firstVisiblePosition + childCount < count
                        || list.getChildAt(childCount - 1).getBottom() > list.getHeight()
                        : direction < 0 && (firstVisiblePosition > 0 || list.getChildAt(0).getTop() < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (enabled) {
            int actionMasked = event.getActionMasked();
            // Masked actions: 0 is DOWN, 1 UP, 2 MOVE, 3 CANCEL; UP and CANCEL stop, MOVE falls
            // through, and anything else is ignored.
            if (actionMasked != 0) {
                if (actionMasked == 1) {
                    requestStop();
                    return false;
                }
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return false;
                    }
                    requestStop();
                    return false;
                }
            } else {
                // A new gesture re-arms the activation delay.
                needsCancel = true;
                this.alreadyDelayed = false;
            }
            // Down and move both reach here and refresh the target velocities from the touch
            // position, scaled by the target's size.
            float x = event.getX();
            float width = view.getWidth();
            View target = this.target;
            float velocityX = computeTargetVelocity(x, width, target.getWidth(), 0);
            float velocityY = computeTargetVelocity(event.getY(), view.getHeight(), target.getHeight(), 1);
            ScrollRamp scroller = this.scroller;
            scroller.targetVelocityX = velocityX;
            scroller.targetVelocityY = velocityY;
            // Starting happens only when not already animating and the list can move in the
            // requested direction.
            if (!animating && canTargetScroll()) {
                if (this.runnable == null) {
                    this.runnable = new DeferredTask(2, this);
                }
                animating = true;
                needsReset = true;
                int activationDelay;
                // Only a gesture's first activation is delayed; alreadyDelayed then makes later
                // restarts in that gesture run at once.
                if (!this.alreadyDelayed && (activationDelay = this.activationDelay) > 0) {
                    DeferredTask runnable = this.runnable;
                    WeakHashMap viewMap = ViewRegistry.viewMap;
                    target.postOnAnimationDelayed(runnable, activationDelay);
                } else {
                    this.runnable.run();
                }
                this.alreadyDelayed = true;
            }
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
