/*
 * Holder for the gift chooser's request row; it only keeps the view.
 */
package unnamed;

import android.view.View;

public final class GiftChooserRequestViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public GiftChooserRequestViewHolder(View view) {
        super(view);
    }
}
