/*
 * Looks up a list row's five child views once, at construction, so binding can reuse the
 * references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirelor.android.R;

public final class SimpleListItemHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ImageView secondaryIconView;
    public final ImageView editQueryView;

    public SimpleListItemHolder(View view) {
        // findViewById returns null for an id the row lacks, so any of these fields may be null
        // depending on the layout.
        this.titleView = view.findViewById(android.R.id.text1);
        this.subtitleView = view.findViewById(android.R.id.text2);
        this.iconView = view.findViewById(android.R.id.icon1);
        this.secondaryIconView = view.findViewById(android.R.id.icon2);
        this.editQueryView = view.findViewById(R.id.edit_query);
    }
}
