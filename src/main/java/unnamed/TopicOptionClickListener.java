/*
 * Handles a choice in a topic comment-restriction dialog for one of two host fragments. Kind 0
 * treats the host as an AbstractFeedFragment with a BaseClubPresenter; any other kind treats it as
 * a CarouselRequestsFragment whose presenter routes through a CarouselPresenter. When the clicked
 * item differs from the current one, its index picks a TopicCommentRestriction constant. The topic
 * is then updated with that restriction, keeping its voice mode and title unchanged. The outcome
 * goes to a restriction-aware success handler and an error handler. Either way, the host's
 * progress dialog is dismissed when one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction;
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode;

public final class TopicOptionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Index of the restriction already in force; clicking it again sends no update.
     */
    public final int selectedIndex;
    /**
     * The host's real type must match kind, or the casts in onClick throw ClassCastException.
     */
    public final androidx.fragment.app.o host;
    public final Topic topic;

    public TopicOptionClickListener(int selectedIndex, androidx.fragment.app.o host, Topic topic, int kind) {
        this.kind = kind;
        this.selectedIndex = selectedIndex;
        this.host = host;
        this.topic = topic;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Topic topic = this.topic;
        androidx.fragment.app.o host = this.host;
        int selectedIndex = this.selectedIndex;
        switch (kind) {
            case 0:
                DelegatedProperty[] properties = AbstractFeedFragment.delegatedProperties;
                AbstractFeedFragment fragment = (AbstractFeedFragment) host;
                // Negative which values come from dialog buttons rather than list items, so they
                // never update. For example, which 2 with selectedIndex 1 updates, while which 1
                // does not.
                if (which >= 0 && which != selectedIndex) {
                    BaseClubPresenter presenter = (BaseClubPresenter) fragment.getPresenterHolder().presenter;
                    // A detached presenter means the choice is dropped silently, but the dialog is
                    // still dismissed below.
                    if (presenter != null) {
                        // The dialog's item order must match TopicCommentRestriction's declaration
                        // order; an index past the last constant throws
                        // ArrayIndexOutOfBoundsException.
                        TopicCommentRestriction restriction = TopicCommentRestriction.values()[which];
                        restriction.getClass();
                        TopicVoiceMode voiceMode = topic.getVoiceMode();
                        // These getClass calls throw NullPointerException if the topic has no
                        // voice mode or title, before any request is made.
                        voiceMode.getClass();
                        String title = topic.getTitle();
                        title.getClass();
                        RequestExecutor.subscribe(
                                presenter.topicRepository.updateTopic(topic.getId(), restriction, voiceMode, title),
                                new RestrictionUpdatedHandler(presenter, restriction),
                                new ErrorHandler(20),
                                null,
                                false,
                                false,
                                false,
                                124);
                    }
                }
                // Runs whether or not an update was sent, so any choice closes the dialog.
                ProgressDialog2 currentDialog = fragment.currentDialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                    return;
                }
                return;
            default:
                CompanionPool pool = CarouselRequestsFragment.companionPool;
                CarouselRequestsFragment fragment2 = (CarouselRequestsFragment) host;
                // Same rules as the feed branch: button clicks and the current index are ignored.
                if (which >= 0 && which != selectedIndex) {
                    CarouselPresenter2 presenter2 = (CarouselPresenter2) fragment2.getPresenterHolder().presenter;
                    if (presenter2 != null) {
                        TopicCommentRestriction restriction2 = TopicCommentRestriction.values()[which];
                        restriction2.getClass();
                        // The update goes through the presenter's router; a router of another type
                        // throws ClassCastException here.
                        CarouselPresenter carouselPresenter = (CarouselPresenter) presenter2.router;
                        carouselPresenter.getClass();
                        TopicVoiceMode voiceMode2 = topic.getVoiceMode();
                        voiceMode2.getClass();
                        String title2 = topic.getTitle();
                        title2.getClass();
                        RequestExecutor.subscribe(carouselPresenter.topicStore.updateTopic(topic.getId(), restriction2, voiceMode2, title2),
                                new TopicCallbackHandler(carouselPresenter, restriction2),
                                new CarouselErrorHandler(12),
                                null,
                                false,
                                false,
                                false,
                                124);
                    }
                }
                // Dismissal mirrors the feed branch but reads the fragment's activeDialog field.
                ProgressDialog2 progressDialog2 = fragment2.activeDialog;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
