package unnamed;

import android.view.View;

/**
 * View holder with no extra state. All behaviour comes from its superclass.
 */
public final class ItemViewHolder3 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder3(View view) {
        super(view);
    }
}
