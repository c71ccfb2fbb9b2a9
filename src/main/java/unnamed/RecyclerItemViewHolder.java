/*
 * Concrete subclass of androidx.recyclerview.widget.g that only passes the item view to its
 * superclass.
 */
package unnamed;

import android.view.View;

public final class RecyclerItemViewHolder extends androidx.recyclerview.widget.g {
    public RecyclerItemViewHolder(View view) {
        super(view);
    }
}
