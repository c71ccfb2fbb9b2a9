/*
 * Holds the item view and a reference to the owning adapter for later callbacks.
 */
package unnamed;

import android.view.View;

public final class AdapterViewHolder extends androidx.recyclerview.widget.g {
    public final AdapterOwner owner;

    public AdapterViewHolder(AdapterOwner adapterOwner, View view) {
        super(view);
        this.owner = adapterOwner;
    }
}
