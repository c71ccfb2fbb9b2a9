/*
 * Subclass of androidx.recyclerview.widget.g that adds nothing and only passes the view up.
 */
package unnamed;

import android.view.View;

public final class PlainViewHolder extends androidx.recyclerview.widget.g {
    public PlainViewHolder(View view) {
        super(view);
    }
}
