/*
 * RecyclerView holder subclass that passes its item view straight to the superclass.
 */
package unnamed;

import android.view.View;

public class ItemViewHolder5 extends androidx.recyclerview.widget.g {
    public ItemViewHolder5(View view) {
        super(view);
    }
}
