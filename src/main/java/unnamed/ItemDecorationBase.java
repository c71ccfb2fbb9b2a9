/*
 * Item decoration base whose state-aware hooks forward to the older deprecated overloads, so a
 * subclass may override either form. By default nothing is drawn and every offset is zero.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase {
    @Deprecated
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }

    @Deprecated
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }

    @Deprecated
    public void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
        // Clears all four insets, so items get no extra spacing unless a subclass overrides an
        // offset method.
        rect.set(0, 0, 0, 0);
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState recyclerState) {
        // The position comes from the view holder in the view's layout params. Those params must
        // be RecyclerLayoutParams, or the cast throws ClassCastException.
        getItemOffsets(rect, ((RecyclerLayoutParams) view.getLayoutParams()).viewHolder.getLayoutPosition(), recyclerView);
    }

    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerState recyclerState) {
        onDraw(canvas, recyclerView);
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerState recyclerState) {
        onDrawOver(canvas, recyclerView);
    }
}
