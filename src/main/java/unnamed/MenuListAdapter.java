/*
 * Adapts a c74 menu's items to a list and hides one item, the menu's H, whose position
 * updateSelectedIndex records. getCount and getItem read either the full list v, after calling
 * menu.i(), or menu.l(), as showAllItems chooses, and step over the hidden position.
 * notifyDataSetChanged recomputes that position before the list rebinds. getView inflates or
 * reuses a row, enables a group divider where the group id changes, and binds the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuListAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final c74 menu;
    public final boolean showAllItems;
    public int selectedIndex = -1;

    public MenuListAdapter(c74 menu, LayoutInflater inflater, boolean showAllItems, int itemLayoutRes) {
        this.showAllItems = showAllItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateSelectedIndex();
    }

    /**
     * Searches v by identity rather than equals. A null or absent H leaves -1, which means no item
     * is hidden.
     */
    public final void updateSelectedIndex() {
        c74 menu = this.menu;
        j74 selectedItem = menu.H;
        if (selectedItem != null) {
            // menu.i() is called before v is read, the same order getItem and getCount use.
            menu.i();
            ArrayList arrayList = menu.v;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if ((j74) arrayList.get(i) == selectedItem) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override
    public final j74 getItem(int position) {
        ArrayList arrayList;
        c74 menu;
        if (this.showAllItems) {
            menu = this.menu;
            menu.i();
            arrayList = menu.v;
        } else {
            arrayList = this.menu.l();
        }
        int i = this.selectedIndex;
        // Skip over the selected item
        if (i >= 0 && position >= i) {
            // With selectedIndex 2, positions 0 and 1 map to themselves and position 2 maps to
            // list index 3.
            position++;
        }
        return (j74) arrayList.get(position);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList;
        c74 menu = this.menu;
        if (this.showAllItems) {
            menu.i();
            arrayList = menu.v;
        } else {
            arrayList = menu.l();
        }
        if (this.selectedIndex < 0) {
            return arrayList.size();
        }
        // Reports one fewer row because the hidden item is not shown.
        return arrayList.size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        int groupId = getItem(position).e;
        int previous = position - 1;
        // The first row compares its group with itself, so it never gets a divider.
        int previousGroupId = previous >= 0 ? getItem(previous).e : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        // A divider also needs menu.m() to return true.
        listMenuItemView.setGroupDividerEnabled(this.menu.m() && groupId != previousGroupId);
        y74 itemView = (y74) view;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemView.c(getItem(position));
        return view;
    }

    /**
     * Recomputes the hidden position first, so the counts the list then reads match the menu's
     * current items.
     */
    @Override
    public final void notifyDataSetChanged() {
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
