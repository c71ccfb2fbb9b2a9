/*
 * MultiHelper subclass that only passes its item view to the parent.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder2 extends MultiHelper {
    public SimpleViewHolder2(View itemView) {
        super(itemView);
    }
}
