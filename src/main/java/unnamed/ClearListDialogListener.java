/*
 * Handles a click in a confirmation dialog for the items selected in a chats list. The action is
 * fixed by the which value given at construction, not by the button pressed: 0 dismisses the
 * selection and any other value removes it. Each branch takes the presenter's selected items as a
 * list and subscribes to the matching repository call. It then ends selection mode on the view. A
 * null presenter skips the whole action.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ClearListDialogListener implements DialogInterface.OnClickListener {

    public final int which;
    public final ChatsFragment owner;

    public ClearListDialogListener(ChatsFragment owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Switches on the stored field; the click's own which parameter is shadowed and never
        // read.
        switch (this.which)
        {
            case 0:
            {
                ChatsPresenter presenter = (ChatsPresenter) owner.getPresenterHolder().presenter;
                if (presenter != null) {
                    // The same list goes to both the repository request and the result handler, so
                    // both see the same items.
                    List list = CollectionsKt.R(presenter.selectedItems);
                    // The result handler gets 1 here and 0 in the removal branch, which keeps the
                    // two actions apart.
                    RxUtils.subscribe(presenter.repository.dismissItems(list), new SelectionResultHandler(list, presenter, 1), new SimpleCallback(20), null, false, false, false, 124);
                    ChatsFragment view = (ChatsFragment) presenter.view;
                    if (view != null) {
                        // Selection mode ends right after subscribing, and only when the presenter
                        // still has a view.
                        view.finishSelection();
                    }
                }
                break;
            }
            default:
            {
                ChatsPresenter presenter = (ChatsPresenter) owner.getPresenterHolder().presenter;
                if (presenter != null) {
                    List list = CollectionsKt.R(presenter.selectedItems);
                    RxUtils.subscribe(presenter.repository.removeItems(list), new SelectionResultHandler(list, presenter, 0), new SimpleCallback(16), null, false, false, false, 124);
                    ChatsFragment view = (ChatsFragment) presenter.view;
                    if (view != null) {
                        view.finishSelection();
                    }
                }
                break;
            }
        }
    }

}
