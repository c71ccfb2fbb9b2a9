/*
 * Draws a divider drawable taken from the theme under each child of a RecyclerView, or to the
 * right of each child for other orientations. It also reserves matching space in each item's
 * offsets. The constructor reads listDivider once and sets orientation to 1. getItemOffsets and
 * onDraw read the same divider and orientation, so the reserved space and the painted area line
 * up. With no drawable in the theme, offsets are zero and nothing is drawn.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws the theme's {@code listDivider} drawable between the items of a
 * {@link RecyclerView}.
 */
public final class DividerItemDecoration extends ItemDecorationBase {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Current orientation: 1 draws a divider below each child, any other value draws one to its right.
     */
    public final int orientation;

    public final Drawable divider;

    /**
     * Bounds of the current child. This is reused to avoid allocation on each draw.
     */
    public final Rect bounds = new Rect();

    /**
     * @param context themed context used to resolve the divider drawable.
     */
    public DividerItemDecoration(ThemedContext context) {
        // ATTRS has a single entry, so index 0 below reads the listDivider attribute.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray must be recycled once the drawable has been read from it.
        a.recycle();
        orientation = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerViewState neutralState) {
        final Drawable d = divider;
        if (d == null) {
            // With no divider, no space is reserved around any item.
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == 1) {
            // For a divider 2 px tall, the item gets (0, 0, 0, 2): two extra pixels below it and
            // none elsewhere.
            outRect.set(0, 0, 0, d.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, d.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerViewState neutralState) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (divider == null) {
            return;
        }
        final Rect bounds = this.bounds;
        if (orientation == 1) {
            // save and restore bracket the clip so it does not affect later drawing on the same
            // canvas.
            c.save();
            final int left;
            final int right;
            // With clipToPadding, the divider spans only the padded width and the canvas is
            // clipped to the padded area, so dividers never paint into the padding.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.K(child, bounds);
                // Adding the rounded translation makes the divider follow a child moved by an
                // animation; for bounds.bottom 300, translationY 4.6 and height 2, the divider
                // covers 303 to 305.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        } else {
            c.save();
            final int top;
            final int bottom;
            // The same padding rule as the vertical case, applied here to the top and bottom
            // extent.
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                parent.getLayoutManager().K(child, bounds);
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        }
    }
}
