/*
 * Acts as a one-argument callback whose fixed variant decides how the argument updates a
 * TopicEditPresenter and its view; every branch returns Unit. The presenter's view may be null, so
 * every view call is guarded. Variants 0 and 1 end a save by clearing needsRefresh and hiding
 * loading, and 0 also closes the screen. Variant 3 replaces the presenter's running mention
 * lookup, and the remaining variants store a new profile or tag list, or pass an author update to
 * the input view.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of {@link TopicEditPresenter}, selected by {@code variant}.
 */
public final class TopicEditCallback implements Function1 {

    public final int variant;
    public final TopicEditPresenter presenter;

    public TopicEditCallback(TopicEditPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                // topic saved: hide progress and close the screen
                ((Topic) arg).getClass();
                TopicEditPresenter presenter0 = this.presenter;
                // needsRefresh is cleared before the view is touched, so the presenter's state
                // changes even when no view is attached.
                presenter0.needsRefresh = false;
                TopicEditActivity view = (TopicEditActivity) presenter0.view;
                if (view != null) {
                    ((BaseToolbarActivity) view).setLoading(false);
                }
                TopicEditActivity view2 = (TopicEditActivity) presenter0.view;
                // The view field is read again and null-checked separately before finish is
                // called.
                if (view2 != null) {
                    view2.finish();
                }
                return Unit.INSTANCE;
            case 1:
                // saving failed: hide progress
                ((Throwable) arg).getClass();
                TopicEditPresenter presenter1 = this.presenter;
                presenter1.needsRefresh = false;
                TopicEditActivity view3 = (TopicEditActivity) presenter1.view;
                if (view3 != null) {
                    ((BaseToolbarActivity) view3).setLoading(false);
                }
                return Unit.INSTANCE;
            case 2:
                // profile changed
                ((Profile) arg).getClass();
                this.presenter.profile = (Profile) arg;
                return Unit.INSTANCE;
            case 3:
                // cancel the running request and start a new one, excluding the current mentions
                String excludeSlug = (String) arg;
                RequestHandle sub = this.presenter.subscription;
                if (sub != null) {
                    sub.cancel();
                }
                if (excludeSlug != null) {
                    ProfileManager repo = this.presenter.repository;
                    List userIds = this.presenter.tags;
                    // The id list is presized through CollectionUtils.sizeOrDefault with 10 as the
                    // default. The loop maps each User in tags to its id, keeping their order.
                    ArrayList<String> ids = new ArrayList(CollectionUtils.sizeOrDefault(userIds, 10));
                    Iterator<User> iter = userIds.iterator();
                    while (iter.hasNext()) {
                        ids.add((String) iter.next().getId());
                    }
                    repo.getClass();
                    // The new handle is stored so that the next call of this variant can cancel
                    // it. Both MentionLookupCallback variants receive the same slug.
                    this.presenter.subscription = RequestExecutor.execute(repo.api.lookup(excludeSlug, ids),
                            new MentionLookupCallback(this.presenter, excludeSlug, 0),
                            new MentionLookupCallback(this.presenter, excludeSlug, 1),
                            null, false, false, false, 124);
                }
                return Unit.INSTANCE;
            case 4:
                // author changed
                ((AuthorUpdatedEvent) arg).getClass();
                TopicEditActivity view4 = (TopicEditActivity) this.presenter.view;
                if (view4 != null) {
                    AuthorUpdatedEvent event = (AuthorUpdatedEvent) arg;
                    ClubEvent jsonObj = event.getJsonObject();
                    AnalyticsTracker analytics = this.presenter.analytics;
                    // The event's json object and the analytics tracker must both be non-null
                    // before the input view's author is updated.
                    jsonObj.getClass();
                    analytics.getClass();
                    ClubInputView inputView = view4.getInputView6();
                    inputView.updateAuthor(jsonObj, analytics);
                }
                return Unit.INSTANCE;
            default:
                // core mentions received
                ((List) arg).getClass();
                // Tags are stored even when no view is attached; their ids are what variant 3
                // sends with its next lookup.
                this.presenter.tags = (List) arg;
                TopicEditActivity view5 = (TopicEditActivity) this.presenter.view;
                if (view5 != null) {
                    view5.getInputView6().setCoreMentions(this.presenter.tags);
                }
                return Unit.INSTANCE;
        }
    }
}
