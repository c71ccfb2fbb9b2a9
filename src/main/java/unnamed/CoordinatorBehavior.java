/*
 * Base class of callbacks that a CoordinatorLayout child can override. Each default does nothing,
 * returns false, returns its input unchanged or returns a neutral value, so a subclass overrides
 * only what it needs. The typed nested-scroll methods forward to the older untyped overloads only
 * when type is 0, so a subclass overriding the legacy forms still gets type-0 events while other
 * types are dropped. A per-view tag lives on the child's CoordinatorLayoutParams through the
 * static getTag and setTag, and scrim opacity drives blocksInteractionBelow.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    /**
     * Assumes the view's layout params are CoordinatorLayoutParams; any other params type makes
     * the cast throw ClassCastException.
     */
    public static Object getTag(View view) {
        return ((CoordinatorLayoutParams) view.getLayoutParams()).tag;
    }

    /**
     * Blocking follows the scrim: with the default opacity of 0 this is false, and a subclass
     * returning any opacity above 0 makes it true.
     */
    public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
        return getScrimOpacity(parent, child) > 0.0F;
    }

    public InsetsEvent onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, InsetsEvent insets) {
        return insets;
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View view, View view2, float f, float f2, boolean z) {
        return false;
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View view, View view2, float f, float f2) {
        return false;
    }

    /**
     * Events with any type other than 0 are ignored here, so overriding only the six-argument
     * overload covers just type 0.
     */
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == 0) {
            onNestedPreScroll(parent, child, target, dx, dy, consumed);
        }
    }

    /**
     * Adds i3 and i4 to iArr[0] and iArr[1] before delegating; with iArr {0,0}, i3 5 and i4 -2 it
     * becomes {5,-2}.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int i3, int i4, int i5, int[] iArr) {
        iArr[0] = iArr[0] + i3;
        iArr[1] = iArr[1] + i4;
        onNestedScroll(coordinatorLayout, view, view2, i, i2, i3, i4, i5);
    }

    public void onNestedScrollAccepted(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        if (type == 0) {
            onNestedScrollAccepted(parent, child, directTargetChild, target, axes);
        }
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
    }

    /**
     * Returns the shared empty state, so nothing is saved for the child unless a subclass
     * overrides this.
     */
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * Only type 0 reaches the legacy overload, whose default is false, so by default no nested
     * scroll is started.
     */
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        if (type == 0) {
            return onStartNestedScroll(parent, child, directTargetChild, target, axes);
        }
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout parent, View child, View target, int type) {
        if (type == 0) {
            onStopNestedScroll(parent, child, target);
        }
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public static void setTag(View view, Object tag) {
        ((CoordinatorLayoutParams) view.getLayoutParams()).tag = tag;
    }

    @Deprecated
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] iArr) {
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int i3, int i4, int i5) {
        // The deprecated 8-argument form passes to the 7-argument one only when i5 is 0.
        if (i5 == 0) {
            onNestedScroll(coordinatorLayout, view, view2, i, i2, i3, i4);
        }
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int i3, int i4) {
    }

    @Deprecated
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int i) {
    }

    @Deprecated
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int i) {
        return false;
    }

    @Deprecated
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2) {
    }

    public boolean getInsetDodgeRect(CoordinatorLayout coordinatorLayout, View view, Rect rect) {
        return false;
    }

    public int getScrimColor(CoordinatorLayout coordinatorLayout, View view) {
        return -16777216;
    }

    public float getScrimOpacity(CoordinatorLayout coordinatorLayout, View view) {
        return 0.0F;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }
}
