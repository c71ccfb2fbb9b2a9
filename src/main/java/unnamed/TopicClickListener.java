/*
 * Click handler for a poll option inside a topic item. It holds the topic view, the topic, the
 * option's index and the option view, and forwards all four to
 * UsualTopicItemView.onPollOptionClicked.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.widget.attachments.PollOptionItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.UsualTopicItemView;

public final class TopicClickListener implements View.OnClickListener {
    public final UsualTopicItemView topicView;
    public final Topic topic;
    public final int position;
    public final PollOptionItemView pollOptionView;

    public TopicClickListener(UsualTopicItemView topicView, Topic topic, int position, PollOptionItemView pollOptionView) {
        this.topicView = topicView;
        this.topic = topic;
        this.position = position;
        this.pollOptionView = pollOptionView;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        PollOptionItemView pollOptionView = this.pollOptionView;
        // The clicked View argument is ignored; the captured option view and position identify the
        // option.
        UsualTopicItemView.onPollOptionClicked(topicView, topic, position, pollOptionView);
    }
}
