/*
 * One click listener class serving several unrelated targets, where kind decides how target is
 * cast and what happens. It can cancel a bottom sheet, apply a tab badge, route alert-dialog
 * button messages or forward to a holder's item listener. It can also toggle a date picker's
 * selection mode, finish a messaging activity, perform a navigation menu item or post a recycler
 * task. The rest resolve a drag tap or collapse a toolbar's expanded action view. A kind paired
 * with the wrong target type fails with ClassCastException at the cast.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;

import zendesk.classic.messaging.MessagingActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                BaseBottomSheetDialog baseBottomSheetDialog = (BaseBottomSheetDialog) obj;
                // Cancels only when the dialog is cancelable, showing and set to close on outside
                // touches; otherwise the click is ignored.
                if (baseBottomSheetDialog.cancelable && baseBottomSheetDialog.isShowing() && baseBottomSheetDialog.shouldWindowCloseOnTouchOutside()) {
                    baseBottomSheetDialog.cancel();
                    return;
                }
                return;
            case 1:
                ((TabBadge) obj).apply();
                return;
            case 2:
                AlertDialogController alertDialogController = (AlertDialogController) obj;
                Message message = null;
                // The button's message is copied with Message.obtain before sending, so the stored
                // template can be sent again on a later click.
                if (v == alertDialogController.positiveButton && (message = alertDialogController.positiveButtonMessage) != null) {
                    message = Message.obtain(message);
                } else if (v == alertDialogController.negativeButton && alertDialogController.negativeButtonMessage != null) {
                    message = Message.obtain(alertDialogController.negativeButtonMessage);
                } else if (v == alertDialogController.neutralButton && alertDialogController.neutralButtonMessage != null) {
                    message = Message.obtain(alertDialogController.neutralButtonMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click after any button message, including clicks on views that
                // match no button; the handler gets code 1 with the dialog.
                alertDialogController.handler.obtainMessage(1, alertDialogController.dialog).sendToTarget();
                return;
            case 3:
                ItemClickListener listener = (ItemClickListener) ((ClickableHolder) obj).clickListener;
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                return;
            case 4:
                DateSelectorFragment dateSelectorFragment = (DateSelectorFragment) obj;
                int i2 = dateSelectorFragment.mode;
                // Mode 2 switches to 1 and mode 1 switches to 2, each announced for accessibility;
                // any other mode is left unchanged.
                if (i2 == 2) {
                    dateSelectorFragment.setSelectionMode(1);
                    dateSelectorFragment.dayToggle.announceForAccessibility(dateSelectorFragment.getString(R.string.mtrl_picker_toggled_to_day_selection));
                    return;
                } else if (i2 == 1) {
                    dateSelectorFragment.setSelectionMode(2);
                    dateSelectorFragment.yearToggle.announceForAccessibility(dateSelectorFragment.getString(R.string.mtrl_picker_toggled_to_year_selection));
                    return;
                } else {
                    return;
                }
            case 5:
                ((MessagingActivity) obj).finish();
                return;
            case 6:
                MenuItemView menuItemView = (MenuItemView) v;
                NavigationMenuHost navigationMenuView = (NavigationMenuViewImpl) obj;
                MenuItemData itemData = menuItemView.getItemData();
                MenuPresenterHelper navigationMenuPresenter = navigationMenuView.helper;
                MenuModel menuBuilder = navigationMenuView.menuBuilder;
                boolean z = navigationMenuPresenter.delegate.performItemAction(itemData, menuBuilder, 0);
                // The item becomes checked when it is checkable and either performItemAction
                // returned false or the item already reports checked.
                if (itemData != null && itemData.isCheckable() && (!z || itemData.isChecked())) {
                    navigationMenuView.setCheckedItem(itemData);
                    return;
                }
                return;
            case 7:
                RecyclerOwner recyclerOwner = (RecyclerOwner) obj;
                RecyclerView recyclerView = (RecyclerView) recyclerOwner.recyclerView;
                recyclerView.post(new TaskRunnable(1, 3, recyclerOwner));
                return;
            case 8:
                DragController dragController = (DragController) obj;
                Rect rect = dragController.bounds;
                MultiRoleHandler multiRoleHandler = dragController.handler;
                if (multiRoleHandler != null && dragController.location != null && dragController.active) {
                    // z2 holds when the touch is within half the width and half the height of the
                    // bounds' center; with center (100,100), width 40 and height 20, a touch at
                    // (115,105) passes and (115,112) fails.
                    boolean z2 = Math.abs(((int) dragController.touchX) - rect.centerX()) < dragController.width / 2.0F && Math.abs(((int) dragController.touchY) - rect.centerY()) < dragController.height / 2.0F;
                    int[] iArr = dragController.location;
                    // z3 holds when the touch lies within slop of the stored start location.
                    boolean z3 = DragController.distance(iArr[0], iArr[1], (int) dragController.touchX, (int) dragController.touchY) <= dragController.slop;
                    // Checks run in order: a tap inside the bounds triggers profile actions, a
                    // touch near the start point does nothing, and only otherwise a dismissible
                    // controller deactivates itself.
                    if (z2) {
                        dragController.active = false;
                        multiRoleHandler.clickProfileActions(dragController);
                        return;
                    } else if (z3) {
                        // Within the slop of the start point: nothing to do.
                        return;
                    } else if (dragController.dismissible) {
                        dragController.active = false;
                        dragController.updateState(false);
                        return;
                    }
                }
                return;
            default:
                MenuItemData menuItem = null;
                ExpandedViewPresenter presenter = ((Toolbar) obj).mExpandedMenuPresenter;
                // The expanded item stays null when there is no presenter, so collapse runs only
                // when both exist.
                if (presenter != null) {
                    menuItem = presenter.expandedItem;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
        }
    }
}
