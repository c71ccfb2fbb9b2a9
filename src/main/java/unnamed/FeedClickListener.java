/*
 * Routes clicks on parts of a topic card to the card's menu or its FeedTopicActionsListener. The
 * int given at construction picks the action, so each clickable view gets its own listener
 * instance over the same card. Every branch first requires the card to report its topic as
 * visible. If no actions listener is set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView;
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener;

public final class FeedClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 opens the menu, 1 reports a header click, 2 to 4 report a topic click,
     * and any other value reports a user click.
     */
    public final int $viewId;
    public final BaseTopicCardView cardView;

    public FeedClickListener(BaseTopicCardView baseTopicCardView, int viewId) {
        this.$viewId = viewId;
        this.cardView = baseTopicCardView;
    }

    @Override
    public final void onClick(View view) {
        int viewId = this.$viewId;
        BaseTopicCardView cardView = this.cardView;
        switch (viewId) {
            case 0:
                if (cardView.isTopicVisible()) {
                    cardView.showTopicMenu();
                }
                return;
            case 1:
                if (cardView.isTopicVisible()) {
                    FeedTopicActionsListener listener = cardView.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = cardView.topic;
                        // Forces a NullPointerException here if the card has no topic, rather than
                        // passing null to the listener.
                        topic.getClass();
                        listener.onTopicHeaderClick(topic);
                    }
                }
                return;
            case 2:
                if (cardView.isTopicVisible()) {
                    FeedTopicActionsListener listener = cardView.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = cardView.topic;
                        topic.getClass();
                        listener.onTopicClick(topic);
                    }
                }
                return;
            case 3:
                if (cardView.isTopicVisible()) {
                    FeedTopicActionsListener listener = cardView.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = cardView.topic;
                        topic.getClass();
                        listener.onTopicClick(topic);
                    }
                }
                return;
            case 4:
                if (cardView.isTopicVisible()) {
                    FeedTopicActionsListener listener = cardView.feedTopicActionsListener;
                    if (listener != null) {
                        Topic topic = cardView.topic;
                        topic.getClass();
                        listener.onTopicClick(topic);
                    }
                }
                return;
            // Any other id, for example 5, reads the clicked view's tag and casts it to User. The
            // view must therefore carry a non-null User tag, or the getClass check or the cast
            // throws.
            default:
                if (cardView.isTopicVisible()) {
                    FeedTopicActionsListener listener = cardView.feedTopicActionsListener;
                    if (listener != null) {
                        Object tag = view.getTag();
                        tag.getClass();
                        listener.onUserClick((User) tag);
                    }
                }
                return;
        }
    }
}
