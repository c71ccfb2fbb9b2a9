/*
 * Click listener for a dialog that picks a topic's comment restriction. Picking an option other
 * than selectedIndex, while a presenter exists, sends updateTopic with the topic's id, voice mode
 * and title and the new restriction. Success goes to RestrictionUpdatedHandler, and
 * IgnoreErrorHandler receives errors. Every click, whatever the option or presenter state, then
 * dismisses the activity's active dialog if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction;
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

public final class TopicRestrictionListener implements DialogInterface.OnClickListener {
    public final int selectedIndex;
    public final TopicActivity activity;

    public TopicRestrictionListener(int selectedIndex, TopicActivity topicActivity) {
        this.selectedIndex = selectedIndex;
        this.activity = topicActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TopicActivity topicActivity = this.activity;
        // Picking the option that is already selected sends no request; the dialog is only
        // dismissed.
        if (i != this.selectedIndex) {
            TopicPresenter presenter = (TopicPresenter) topicActivity.getPresenterDelegate().presenter;
            if (presenter != null) {
                // The clicked index is used as the enum ordinal; an index outside the values array
                // throws ArrayIndexOutOfBoundsException.
                TopicCommentRestriction topicCommentRestriction = TopicCommentRestriction.values()[i];
                // Assumes the presenter is a TopicCommentsPresenter; any other type throws
                // ClassCastException.
                TopicCommentsPresenter commentsPresenter = (TopicCommentsPresenter) presenter;
                topicCommentRestriction.getClass();
                Topic topic = commentsPresenter.topic;
                // These getClass calls are null checks: a null topic, voice mode or title throws
                // before any request is sent.
                topic.getClass();
                TopicRemoteSource topicRemoteSource = commentsPresenter.topicRepository;
                String id = topic.getId();
                TopicVoiceMode voiceMode = topic.getVoiceMode();
                voiceMode.getClass();
                String title = topic.getTitle();
                title.getClass();
                // The title and voice mode are sent unchanged, so only the restriction changes on
                // the server.
                RxExtensions.subscribeBy(topicRemoteSource.updateTopic(id, topicCommentRestriction, voiceMode, title), new RestrictionUpdatedHandler(commentsPresenter, topicCommentRestriction), new IgnoreErrorHandler(0), null, false, false, false, 124);
            }
        }
        // Runs for every click, including when no request was sent.
        ProgressDialog2 progressDialog2 = topicActivity.activeDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }
}
