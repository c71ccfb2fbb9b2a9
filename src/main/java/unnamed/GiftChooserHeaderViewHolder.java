/*
 * Holder for the gift chooser's header row; it only keeps the view.
 */
package unnamed;

import android.view.View;

public final class GiftChooserHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public GiftChooserHeaderViewHolder(View view) {
        super(view);
    }
}
