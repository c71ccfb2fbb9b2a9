/*
 * DataSetObserver that forwards data-set events to one target, whose type is chosen by kind: 0
 * DataAdapter, 1 ListPopup, 2 ReversiblePagerAdapter, 3 TabLayout, any other value FeaturePager.
 * onChanged refreshes or re-notifies the target. onInvalidated does the same for kinds 2, 3 and
 * the default, but it marks a DataAdapter invalid and dismisses a ListPopup.
 */
package unnamed;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

public final class DispatchingDataSetObserver extends DataSetObserver {
    public final Object target;
    public final int kind;

    /**
     * kind must match the runtime type of target, or the casts in both callbacks throw
     * ClassCastException.
     */
    public DispatchingDataSetObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 2, so events are forwarded to the pager adapter.
     */
    public DispatchingDataSetObserver(ReversiblePagerAdapter reversiblePagerAdapter) {
        this.kind = 2;
        this.target = reversiblePagerAdapter;
    }

    @Override
    public final void onChanged() {
        int type = this.kind;
        Object target = this.target;
        switch (type) {
            case 3:
                ((TabLayout) target).h();
                return;
            case 2:
                ((ReversiblePagerAdapter) target).notifyDataSetChanged();
                return;
            case 1:
                ListPopup listPopup = (ListPopup) target;
                // A popup that is not showing is left alone; it is refreshed only while it is on
                // screen.
                if (listPopup.popupWindow.isShowing()) {
                    listPopup.refresh();
                    return;
                }
                return;
            case 0:
                DataAdapter dataAdapter = (DataAdapter) target;
                // valid is set before notifying, so anything that reads it during the notification
                // sees the new state.
                dataAdapter.valid = true;
                dataAdapter.notifyDataSetChanged();
                return;
            default:
                ((FeaturePager) target).refresh();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 3:
                ((TabLayout) this.target).h();
                return;
            case 2:
                // For the pager adapter an invalidation is handled as a change and calls
                // notifyDataSetChanged again.
                onChanged();
                return;
            case 1:
                ((ListPopup) this.target).dismiss();
                return;
            case 0:
                DataAdapter dataAdapter = (DataAdapter) this.target;
                // The flag is cleared before notifyDataSetInvalidated, mirroring the order in
                // onChanged.
                dataAdapter.valid = false;
                dataAdapter.notifyDataSetInvalidated();
                return;
            default:
                ((FeaturePager) this.target).refresh();
                return;
        }
    }
}
