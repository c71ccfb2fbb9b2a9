/*
 * Click listener for a MiniDialerView that passes the bound item to the view's DialerCallback. The
 * action code given at construction selects which callback method is used.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView;

public final class DialerClickListener implements View.OnClickListener {
    public final int action;
    public final MiniDialerView view;
    public final Object item;

    public DialerClickListener(MiniDialerView miniDialerView, Object item, int action) {
        this.action = action;
        this.view = miniDialerView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object item = this.item;
        MiniDialerView miniDialerView = this.view;
        // Action 0 treats item as a ClubItem, 1 as a DialerEntry, and any other value as a
        // DialerShortcut. An item of the wrong type throws ClassCastException at the cast.
        switch (action) {
            case 0:
                // The listener is read at click time, so one attached or cleared later is
                // honoured. A null listener makes the click do nothing.
                DialerCallback dialerCallback = miniDialerView.listener;
                if (dialerCallback != null) {
                    dialerCallback.onClubClicked((ClubItem) item);
                }
                break;
            case 1:
                DialerCallback dialerCallback2 = miniDialerView.listener;
                if (dialerCallback2 != null) {
                    dialerCallback2.onEntryClicked((DialerEntry) item);
                }
                break;
            default:
                DialerCallback dialerCallback3 = miniDialerView.listener;
                if (dialerCallback3 != null) {
                    dialerCallback3.onShortcutClicked((DialerShortcut) item);
                }
                break;
        }
    }
}
