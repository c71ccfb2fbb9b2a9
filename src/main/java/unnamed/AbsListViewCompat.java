/*
 * Static pass-throughs that let callers set and read an AbsListView's selected-child-view-enabled
 * flag, forwarding each call unchanged to the list view.
 */
package unnamed;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {
    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean z) {
        absListView.setSelectedChildViewEnabled(z);
    }

    public static boolean isSelectedChildViewEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }
}
