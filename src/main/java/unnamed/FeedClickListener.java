package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView;
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener;

/**
 * One listener class serves several card views, and $viewId picks the action. 0 opens the menu, 1
 * is a header click, 2 to 4 are topic clicks, and any other value is a user click.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final int $viewId;
    public final BaseTopicCardView adapter;

    public FeedClickListener(BaseTopicCardView baseTopicCardView, int viewId) {
        this.$viewId = viewId;
        this.adapter = baseTopicCardView;
    }

    @Override
    public final void onClick(View view) {
        int viewId = this.$viewId;
        BaseTopicCardView adapter = this.adapter;
        switch (viewId) {
            case 0:
                // Every branch acts only while the topic is visible; otherwise the click is
                // ignored.
                if (adapter.isTopicVisible()) {
                    adapter.showTopicMenu();
                }
                return;
            case 1:
                if (adapter.isTopicVisible()) {
                    FeedTopicActionsListener listener = adapter.feedTopicActionsListener;
                    // With no listener attached, the click is dropped silently.
                    if (listener != null) {
                        Topic topic = adapter.topic;
                        // Throws NullPointerException when topic is null instead of passing null
                        // on.
                        topic.getClass();
                        listener.onTopicHeaderClick(topic);
                    }
                }
                return;
            // Cases 2, 3 and 4 behave identically.
            case 2:
                if (adapter.isTopicVisible()) {
                    FeedTopicActionsListener listener = adapter.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = adapter.topic;
                        topic.getClass();
                        listener.onTopicClick(topic);
                    }
                }
                return;
            case 3:
                if (adapter.isTopicVisible()) {
                    FeedTopicActionsListener listener = adapter.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = adapter.topic;
                        topic.getClass();
                        listener.onTopicClick(topic);
                    }
                }
                return;
            case 4:
                if (adapter.isTopicVisible()) {
                    FeedTopicActionsListener listener = adapter.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = adapter.topic;
                        topic.getClass();
                        listener.onTopicClick(topic);
                    }
                }
                return;
            default:
                if (adapter.isTopicVisible()) {
                    FeedTopicActionsListener listener = adapter.feedTopicActionsListener;
                    if (listener != null) {
                        // The clicked view's tag must hold a User. A null tag throws
                        // NullPointerException, and any other type throws ClassCastException.
                        Object tag = view.getTag();
                        tag.getClass();
                        listener.onUserClick((User) tag);
                    }
                }
                return;
        }
    }
}
