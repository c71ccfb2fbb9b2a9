/*
 * Routes a click on an air-listener list item to one of two actions chosen by the integer given at
 * construction: 0 opens the item's context menu, and any other value runs the mic button handler.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.club.AirListenerListItemView;

public final class AirListenerClickListener implements View.OnClickListener {
    public final int which;
    public final AirListenerListItemView itemView;

    public AirListenerClickListener(AirListenerListItemView airListenerListItemView, int which) {
        this.which = which;
        this.itemView = airListenerListItemView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.which;
        AirListenerListItemView airListenerListItemView = this.itemView;
        // Every value other than 0, not just 1, falls through to the mic handler.
        switch (i) {
            case 0:
                AirListenerListItemView.access$showContextMenu(airListenerListItemView);
                break;
            default:
                AirListenerListItemView.access$onMicButtonClick(airListenerListItemView);
                break;
        }
    }
}
