/*
 * Click handler that forwards its bound user to the presenter of the activity's chat fragment, and
 * does nothing when that fragment has no presenter yet.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract;
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity;
import com.brirelor.wakiex.presentation.ui.fragment.chat.ChatFragment;

public final class ChatUserClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; 0 and every other value reach the same presenter call,
     * so the value does not change the outcome.
     */
    public final int type;

    public final ChatActivity activity;

    public final User user;

    public ChatUserClickListener(ChatActivity chatActivity, User user, int type) {
        this.type = type;
        this.activity = chatActivity;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int type = this.type;
        User user = this.user;
        ChatActivity activity = this.activity;
        // The fragment and presenter are looked up at click time rather than captured in the
        // constructor, so a presenter created after this listener is still reached, while a null
        // presenter drops the click without error.
        switch (type) {
            case 0:
                {
                    ChatFragment fragment = activity.getChatFragment();
                    ChatContract.IChatPresenter presenter = fragment.getPresenter();
                    if (presenter != null) {
                        presenter.onUserClick(user);
                    }
                    return;
                }
            default:
                {
                    ChatFragment fragment2 = activity.getChatFragment();
                    ChatContract.IChatPresenter presenter2 = fragment2.getPresenter();
                    if (presenter2 != null) {
                        presenter2.onUserClick(user);
                    }
                    return;
                }
        }
    }
}
