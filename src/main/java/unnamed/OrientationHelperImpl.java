/*
 * Implements OrientationHelper for either axis of the layout manager held in field b, and the
 * orientation field chooses the axis in every method. Orientation 0 uses left and right margins
 * and paddings, fields z and x, and Z for offsetting. Any other value uses top and bottom, fields
 * A and y, and a0. Per-view measures combine static e helpers with the view's margin layout
 * params. n and o share the Rect in field c as scratch space.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.e;

public final class OrientationHelperImpl extends OrientationHelper {
    /**
     * Fixed at construction; 0 picks the left/right form of every value and any other value picks
     * the top/bottom form, so there are only two behaviours.
     */
    public final int orientation;

    public OrientationHelperImpl(e layoutManager, int orientation) {
        this.orientation = orientation;
        super(layoutManager);
    }

    @Override // unnamed.OrientationHelper
    public final int b(View view) {
        switch (this.orientation) {
            case 0:
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // End edge including the trailing margin: e.O plus rightMargin, or e.J plus
                // bottomMargin.
                return e.O(view) + layoutParams.rightMargin;
            default:
                ViewGroup.MarginLayoutParams layoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                return e.J(view) + layoutParams2.bottomMargin;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int c(View view) {
        switch (this.orientation) {
            case 0:
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // Size along the axis counts both margins, e.g. e.N of 100 with margins 8 and 4
                // gives 112.
                return e.N(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            default:
                ViewGroup.MarginLayoutParams layoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                return e.M(view) + layoutParams2.topMargin + layoutParams2.bottomMargin;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int d(View view) {
        switch (this.orientation) {
            case 0:
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // Size across the axis swaps the pairs used by c, so orientation 0 measures with
                // e.M and the vertical margins.
                return e.M(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            default:
                ViewGroup.MarginLayoutParams layoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                return e.N(view) + layoutParams2.leftMargin + layoutParams2.rightMargin;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int e(View view) {
        switch (this.orientation) {
            case 0:
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                // Start edge moved outward by the leading margin, e.g. e.L of 40 with leftMargin 8
                // gives 32.
                return e.L(view) - layoutParams.leftMargin;
            default:
                ViewGroup.MarginLayoutParams layoutParams2 = (RecyclerLayoutParams) view.getLayoutParams();
                return e.P(view) - layoutParams2.topMargin;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int f() {
        switch (this.orientation) {
            case 0:
                // Returns z for orientation 0 and A otherwise; g and l derive their values from
                // the same field.
                return ((e) this.b).z;
            default:
                return ((e) this.b).A;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int g() {
        switch (this.orientation) {
            case 0:
                // End limit is z or A less the trailing padding, e.g. z of 1080 with right padding
                // 24 gives 1056.
                return ((e) this.b).z - ((e) this.b).getPaddingRight();
            default:
                return ((e) this.b).A - ((e) this.b).getPaddingBottom();
        }
    }

    @Override // unnamed.OrientationHelper
    public final int h() {
        switch (this.orientation) {
            case 0:
                return ((e) this.b).getPaddingRight();
            default:
                return ((e) this.b).getPaddingBottom();
        }
    }

    @Override // unnamed.OrientationHelper
    public final int i() {
        switch (this.orientation) {
            case 0:
                // Returns x for orientation 0 and y otherwise; j is the crossed counterpart.
                return ((e) this.b).x;
            default:
                return ((e) this.b).y;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int j() {
        switch (this.orientation) {
            case 0:
                return ((e) this.b).y;
            default:
                return ((e) this.b).x;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int k() {
        switch (this.orientation) {
            case 0:
                // Leading padding on the active axis, the counterpart of h.
                return ((e) this.b).getPaddingLeft();
            default:
                return ((e) this.b).getPaddingTop();
        }
    }

    @Override // unnamed.OrientationHelper
    public final int l() {
        switch (this.orientation) {
            case 0:
                // Space left between both paddings, e.g. z of 1080 with paddings 16 and 24 gives
                // 1040.
                return (((e) this.b).z - ((e) this.b).getPaddingLeft()) - ((e) this.b).getPaddingRight();
            default:
                return (((e) this.b).A - ((e) this.b).getPaddingTop()) - ((e) this.b).getPaddingBottom();
        }
    }

    @Override // unnamed.OrientationHelper
    public final int n(View view) {
        Object obj = this.b;
        // V fills the shared Rect in field c for the view, and the edge is read straight away
        // because the next n or o call overwrites it.
        switch (this.orientation) {
            case 0:
                ((e) obj).V(view, (Rect) this.c);
                return ((Rect) this.c).right;
            default:
                ((e) obj).V(view, (Rect) this.c);
                return ((Rect) this.c).bottom;
        }
    }

    @Override // unnamed.OrientationHelper
    public final int o(View view) {
        Object obj = this.b;
        // Works like n but reads the leading edge, left or top.
        switch (this.orientation) {
            case 0:
                ((e) obj).V(view, (Rect) this.c);
                return ((Rect) this.c).left;
            default:
                ((e) obj).V(view, (Rect) this.c);
                return ((Rect) this.c).top;
        }
    }

    @Override // unnamed.OrientationHelper
    public final void p(int offset) {
        // Offsets along the active axis only, through Z for orientation 0 and a0 otherwise.
        switch (this.orientation) {
            case 0:
                ((e) this.b).Z(offset);
                break;
            default:
                ((e) this.b).a0(offset);
                break;
        }
    }
}
