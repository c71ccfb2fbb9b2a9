/*
 * Handles a dialog button for one chat: action 0 submits a delete request for the chat's id, and
 * any other action submits a hide request. Both paths fetch the fragment's presenter, run the
 * request through RequestExecutor with a ChatIdCallback and an ErrorCallback, and then clear the
 * badge on the presenter's view.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.domain.model.chat.Chat;

public final class ChatActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ChatsFragment fragment;
    public final Chat chat;

    public ChatActionClickListener(ChatsFragment chatsFragment, Chat chat, int action) {
        this.action = action;
        this.fragment = chatsFragment;
        this.chat = chat;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // With no presenter attached the click does nothing; the dialog's which argument
                // is never read.
                ChatsPresenter presenter = (ChatsPresenter) this.fragment.getMvpDelegate().presenter;
                if (presenter != null) {
                    RequestExecutor.execute(presenter.eventBuses.delete(kotlin.collections.a.b(this.chat.getId())),
                            new ChatIdCallback(presenter, this.chat, 1),
                            new ErrorCallback(19), null, false, false, false, 124);
                    // The badge is cleared as soon as execute returns, whichever callback later
                    // runs; a detached view skips this step.
                    ChatsFragment view = (ChatsFragment) presenter.view;
                    if (view != null) {
                        view.clearBadge();
                    }
                }
                return;

            // Every action value except 0 lands here, so any unexpected value hides the chat.
            default:
                ChatsPresenter presenter2 = (ChatsPresenter) this.fragment.getMvpDelegate().presenter;
                if (presenter2 != null) {
                    RequestExecutor.execute(presenter2.eventBuses.hide(kotlin.collections.a.b(this.chat.getId())),
                            new ChatIdCallback(presenter2, this.chat, 0),
                            new ErrorCallback(17), null, false, false, false, 124);
                    ChatsFragment view2 = (ChatsFragment) presenter2.view;
                    if (view2 != null) {
                        view2.clearBadge();
                    }
                }
                return;
        }
    }
}
