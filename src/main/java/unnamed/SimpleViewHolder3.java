package unnamed;

import android.view.View;

/**
 * Plain holder that only wraps the item view.
 */
public final class SimpleViewHolder3 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public SimpleViewHolder3(View view) {
        super(view);
    }
}
