/*
 * Clears TopicLikeButton's static tutorial state when a popup closes. Kind 0 clears only
 * tutorTopic; any other kind also clears tutorPopupRunnable.
 */
package unnamed;

import android.widget.PopupWindow;

import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton;

public final class TopicLikeDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public TopicLikeDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                TopicLikeButton.tutorTopic = null;
                return;
            default:
                TopicLikeButton.tutorTopic = null;
                TopicLikeButton.tutorPopupRunnable = null;
                return;
        }
    }
}
