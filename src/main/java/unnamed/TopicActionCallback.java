/*
 * Reacts to the results of topic actions on the topic comments screen, with the class id choosing
 * the branch. Id 0 turns moderation reasons into a pick-list dialog. Ids 1 to 3 show a toast
 * naming the topic's author and then close the activity. Any other id, including the 4 set by the
 * two-argument constructor, copies an incoming poll into the topic and refreshes its header. The
 * view is read from the presenter at each use, and each use is skipped when it is null.
 */
package unnamed;

import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.attachment.Poll;
import com.brirelor.wakiex.domain.model.moderation.ModerationReason;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicActionCallback implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Topic f$0;
    public final /* synthetic */ TopicCommentsPresenter f$1;

    /**
     * Takes the presenter before the topic and lets the caller choose the branch id.
     */
    public /* synthetic */ TopicActionCallback(TopicCommentsPresenter topicCommentsPresenter, Topic topic, int classId) {
        this.$r8$classId = classId;
        this.f$1 = topicCommentsPresenter;
        this.f$0 = topic;
    }

    /**
     * Fixes the branch id at 4, which falls to the default poll branch.
     */
    public /* synthetic */ TopicActionCallback(Topic topic, TopicCommentsPresenter topicCommentsPresenter) {
        this.$r8$classId = 4;
        this.f$0 = topic;
        this.f$1 = topicCommentsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Topic topic = this.f$0;
        // The presenter is held as a BaseLoadableState, whose view field every branch reads.
        BaseLoadableState loadableState = this.f$1;
        switch (this.$r8$classId) {
            case 0:
                List<ModerationReason> reasons = (List) obj;
                // A null list shows nothing. An empty list still opens a dialog with no items.
                if (reasons != null) {
                    TopicActivity reasonsView = (TopicActivity) loadableState.view;
                    if (reasonsView != null) {
                        // The texts keep the list's order, so dialog item i matches reasons.get(i)
                        // in the list also passed to the listener.
                        String[] reasonTexts = new String[reasons.size()];
                        int size = reasons.size();
                        for (int i = 0; i < size; i++) {
                            reasonTexts[i] = reasons.get(i).getText();
                        }
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(reasonsView);
                        alertDialogBuilder.setTitle(R.string.dialog_title_topic_violation_reason);
                        alertDialogBuilder.setItems(reasonTexts, new DialogItemClickListener(reasonsView, topic, reasons, 5));
                        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                        // The dialog is kept on the activity in activeDialog.
                        reasonsView.activeDialog = alertDialogBuilder.show();
                    }
                }
                return unit;
            case 1:
                TopicActivity view = (TopicActivity) loadableState.view;
                if (view != null) {
                    User author5 = topic.getAuthor();
                    // The text is built from the author's name and a string resource and shown as
                    // a short toast.
                    Toast.makeText(view, UserNameFormatter.formatWithUserName(author5, view, R.string.toast_user_muted, ThemeColorRole.UNKNOWN), Toast.LENGTH_SHORT).show();
                }
                // The view is read again rather than reused, so the activity still closes when the
                // toast was skipped.
                TopicActivity view2 = (TopicActivity) loadableState.view;
                if (view2 != null) {
                    view2.finish();
                }
                return unit;
            case 2:
                TopicActivity view3 = (TopicActivity) loadableState.view;
                if (view3 != null) {
                    User author6 = topic.getAuthor();
                    // This branch uses a long toast, while branches 1 and 3 use short ones.
                    Toast.makeText(view3, UserNameFormatter.formatWithUserName(author6, view3, R.string.toast_topic_reported_n_user_muted, ThemeColorRole.UNKNOWN), Toast.LENGTH_LONG).show();
                }
                TopicActivity view4 = (TopicActivity) loadableState.view;
                if (view4 != null) {
                    view4.finish();
                }
                return unit;
            case 3:
                TopicActivity view5 = (TopicActivity) loadableState.view;
                if (view5 != null) {
                    User author7 = topic.getAuthor();
                    // Same steps as branch 1, but with the message that the user was muted and the
                    // topic reported.
                    Toast.makeText(view5, UserNameFormatter.formatWithUserName(author7, view5, R.string.toast_user_muted_n_topic_reported, ThemeColorRole.UNKNOWN), Toast.LENGTH_SHORT).show();
                }
                TopicActivity view6 = (TopicActivity) loadableState.view;
                if (view6 != null) {
                    view6.finish();
                }
                return unit;
            default:
                Poll poll = (Poll) obj;
                // The topic's existing poll is updated in place from the incoming one. A topic
                // with no poll gets none, but its header is still refreshed.
                Poll poll2 = topic.getPoll();
                if (poll2 != null) {
                    poll2.copyFrom(poll);
                }
                TopicActivity view7 = (TopicActivity) loadableState.view;
                if (view7 != null) {
                    view7.refreshTopicHeader();
                }
                return unit;
        }
    }
}
