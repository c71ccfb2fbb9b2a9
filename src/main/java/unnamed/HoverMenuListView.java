/*
 * A dropdown list of menu items that reports hover changes to a listener and maps arrow keys to
 * opening and closing submenus. A hover position is turned into an adapter item by unwrapping a
 * header adapter and subtracting the header count. The listener gets an exit for the old item
 * before an enter for the new one. The forward and back key codes are fixed at construction from
 * the layout direction.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class HoverMenuListView extends BaseDropDownList {
    public final int keyCodeBack;
    public final int keyCodeForward;
    public MenuHoverListener hoverListener;
    public MenuItemData hoveredItem;

    public HoverMenuListView(Context context, boolean keepFocus) {
        super(context, keepFocus);
        // Swap the open/close submenu keys for right-to-left layouts
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            // 21 is the left D-pad key and 22 the right one. So in a right-to-left layout, left
            // moves forward into a submenu and right goes back.
            this.keyCodeForward = 21;
            this.keyCodeBack = 22;
            return;
        }
        this.keyCodeForward = 22;
        this.keyCodeBack = 21;
    }

    public final boolean onHoverEvent(MotionEvent motionEvent) {
        if (this.hoverListener != null) {
            ListAdapter adapter = getAdapter();
            // Holds the number of header rows, because list positions include headers and adapter
            // indices do not; with one header, pointer position 3 maps to item 2.
            int i = 0;
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                i = headerViewListAdapter.getHeadersCount();
                adapter = headerViewListAdapter.getWrappedAdapter();
            }
            MenuListAdapter menuListAdapter = (MenuListAdapter) adapter;
            int action = motionEvent.getAction();
            MenuItemData menuItemData = null;
            // Action 10 is hover exit, which leaves the item null, so the previously hovered item
            // gets its exit callback.
            if (action != 10) {
                int pointToPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
                if (pointToPosition != -1) {
                    int i2 = pointToPosition - i;
                    // Rows over headers give a negative index and rows past the item count
                    // (footers) are excluded; both count as hovering nothing.
                    if (i2 >= 0 && i2 < menuListAdapter.getCount()) {
                        menuItemData = menuListAdapter.getItem(i2);
                    }
                }
            }
            // Callbacks fire only when the hovered item changes, so moving within one row does not
            // repeat them.
            if (this.hoveredItem != menuItemData) {
                ClubMessageMenu clubMessageMenu = menuListAdapter.menu;
                MenuItemData menuItemData2 = this.hoveredItem;
                if (menuItemData2 != null) {
                    this.hoverListener.onItemHoverExit(clubMessageMenu, menuItemData2);
                }
                this.hoveredItem = menuItemData;
                if (menuItemData != null) {
                    this.hoverListener.onItemHoverEnter(clubMessageMenu, menuItemData);
                }
            }
        }
        // The event is always passed on after tracking, so normal hover handling still runs.
        return super.onHoverEvent(motionEvent);
    }

    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The forward key opens a submenu only for an enabled item that has one, but the key is
        // consumed in every case.
        if (listMenuItemView != null && keyCode == this.keyCodeForward) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (listMenuItemView == null || keyCode != this.keyCodeBack) {
            return super.onKeyDown(keyCode, keyEvent);
        } else {
            // The back key clears the selection and then closes the adapter's menu with false,
            // consuming the key.
            setSelection(-1);
            ListAdapter adapter = getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            ((MenuListAdapter) adapter).menu.close(false);
            return true;
        }
    }

    public void setHoverListener(MenuHoverListener listener) {
        this.hoverListener = listener;
    }
}
