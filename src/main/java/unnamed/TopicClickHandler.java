/*
 * Click action for a topic item view: kind 0 reports a topic click to the view's listener, and any
 * other kind reports a topic-more click.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.widget.feed.UsualTopicItemView;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener;

public final class TopicClickHandler implements Function0<Unit> {
  public final int kind;
  @NotNull
  public final UsualTopicItemView view;

  public TopicClickHandler(@NotNull UsualTopicItemView itemView, int kind) {
    super();
    this.kind = kind;
    view = itemView;
  }

  @Override
  @NotNull
  public Unit invoke() {
    switch (kind) {
      case 0: {
        final FeedTopicActionsListener feedTopicActionsListener = view.getFeedTopicActionsListener();
        // With no listener set, the click is ignored but Unit is still returned.
        if (feedTopicActionsListener != null) {
          final Topic topic = view.getTopic();
          // getClass() throws NullPointerException if the view has no topic, before the listener
          // sees it.
          topic.getClass();
          feedTopicActionsListener.onTopicClick(topic);
        }

        return Unit.INSTANCE;
      }

      default: {
        final FeedTopicActionsListener feedTopicActionsListener = view.getFeedTopicActionsListener();
        if (feedTopicActionsListener != null) {
          final Topic topic = view.getTopic();
          topic.getClass();
          feedTopicActionsListener.onTopicMoreClick(topic);
        }

        return Unit.INSTANCE;
      }
    }
  }

}
