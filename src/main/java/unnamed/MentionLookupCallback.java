/*
 * Delivers the outcome of a topic lookup to the TopicEditActivity held by the presenter. Branch 0
 * passes the received list to the input view under this topic; any other branch treats the
 * argument as an error and shows EmptyTopicList.EMPTY instead. With no activity attached nothing
 * is updated, and both branches return Unit.INSTANCE.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MentionLookupCallback implements Function1 {
    public final int branch;
    public final TopicEditPresenter presenterHolder;
    public final String topic;

    public MentionLookupCallback(TopicEditPresenter presenter, String topic, int type) {
        this.branch = type;
        this.presenterHolder = presenter;
        this.topic = topic;
    }

    @Override
    public final Object invoke(Object o) {
        int branch = this.branch;
        String topic = this.topic;
        BaseLoadableState presenter = this.presenterHolder;
        switch (branch) {
            case 0:
                List list = (List) o;
                // getClass throws NullPointerException on a null list, before the view is checked.
                list.getClass();
                TopicEditActivity topicEditActivity = (TopicEditActivity) presenter.value;
                if (topicEditActivity != null) {
                    topicEditActivity.getInputView6().update(topic, list);
                }
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) o;
                th.getClass();
                TopicEditActivity topicEditActivity2 = (TopicEditActivity) presenter.value;
                if (topicEditActivity2 != null) {
                    topicEditActivity2.getInputView6().update(topic, EmptyTopicList.EMPTY);
                }
                return Unit.INSTANCE;
        }
    }
}
