/*
 * Kotlin Function1 whose behaviour is chosen by caseIndex and acts on the TopicActivity held in
 * the presenter's value field. Case 0 takes a Throwable and refreshes the topic header, and any
 * other index shows a short mention-removed toast. Both return Unit.INSTANCE and do nothing when
 * no activity is attached.
 */
package unnamed;

import android.widget.Toast;

import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicActivityCallback implements Function1 {
    public final int caseIndex;
    public final TopicCommentsPresenter target;

    public TopicActivityCallback(TopicCommentsPresenter topicCommentsPresenter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = topicCommentsPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((Throwable) obj).getClass();
                TopicActivity topicActivity = (TopicActivity) this.target.value;
                if (topicActivity != null) {
                    topicActivity.refreshTopicHeader();
                }
                return Unit.INSTANCE;
            default:
                TopicActivity topicActivity2 = (TopicActivity) this.target.value;
                if (topicActivity2 != null) {
                    Toast.makeText(topicActivity2, com.brirelor.android.R.string.toast_mention_removed, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
