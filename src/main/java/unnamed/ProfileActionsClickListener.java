/*
 * Routes clicks from the buttons of a ProfileActionsView, with the branch chosen by the type fixed
 * at construction: 0 is unblock, 1 message, 2 send gift, and any other value fave. The first three
 * read their optional callbacks from the view at click time, so a callback assigned after the
 * listener is attached still fires. A null callback makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActionsClickListener implements View.OnClickListener {

    public final int type;

    public final ProfileActionsView profileActionsView;

    public ProfileActionsClickListener(ProfileActionsView profileActionsView, int type) {
        this.type = type;
        this.profileActionsView = profileActionsView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        ProfileActionsView profileActionsView = this.profileActionsView;
        switch (type) {
            case 0:
                Function0<Unit> function0 = profileActionsView.onUnblockClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                // While the view's fakePrivate is true, message and gift clicks stop here and
                // never reach their callbacks.
                boolean fakePrivate = profileActionsView.fakePrivate;
                if (!fakePrivate) {
                    Function0<Unit> onMessageClick = profileActionsView.onMessageClick;
                    if (onMessageClick != null) {
                        onMessageClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                boolean isFakePrivate = profileActionsView.fakePrivate;
                if (!isFakePrivate) {
                    Function0<Unit> onSendGiftClick = profileActionsView.onSendGiftClick;
                    if (onSendGiftClick != null) {
                        onSendGiftClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Fave goes through a static method on ProfileActionsView instead of a callback
                // field, with no fakePrivate check here.
                ProfileActionsView.onFaveClick(profileActionsView);
                return;
        }
    }
}
