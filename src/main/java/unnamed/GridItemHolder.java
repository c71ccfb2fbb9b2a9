/*
 * Holds one item view by passing it unchanged to its superclass.
 */
package unnamed;

import android.view.View;

public final class GridItemHolder extends androidx.recyclerview.widget.g {

    public GridItemHolder(View view) {
        super(view);
    }

}
