/*
 * Presenter for a recent-topics picker: it requests topics, pushes the list to
 * RecentCarouselTopicsActivity and returns a chosen topic as that activity's result. updateView
 * first shows the current list, then picks a loading state from the flags and the list's
 * emptiness; its first call starts the load. loadTopics returns early once loadStarted is set and
 * hands its request to RequestExecutor with two RecentTopicsCallback instances. An analytics item
 * keyed by a random 12-character id is added on each updateView, and its section is removed in
 * onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.activity.topic.RecentCarouselTopicsActivity;

import java.util.ArrayList;

public final class RecentCarouselTopicsPresenter extends BaseLoadableState implements ListScreen {
    public final FilterListController analytics;
    /**
     * True until the first updateView, which clears it and calls loadTopics.
     */
    public boolean firstLoad;
    public final TopicRemoteSource interactor;
    public boolean loadStarted;
    /**
     * Cleared by loadTopics; updateView resets the views when this is set and no earlier branch
     * matches.
     */
    public boolean refreshing;
    public final ArrayList topics;
    public final String analyticsId;

    public RecentCarouselTopicsPresenter(TopicRemoteSource topicRemoteSource, FilterListController filterListController) {
        this.interactor = topicRemoteSource;
        this.analytics = filterListController;
        this.firstLoad = true;
        this.topics = new ArrayList();
        this.analyticsId = StringUtils.randomString(12);
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showLoading() {
        loadTopics();
    }

    @Override
    public final void updateView() {
        RecentCarouselTopicsActivity recentCarouselTopicsActivity = (RecentCarouselTopicsActivity) getView();
        if (recentCarouselTopicsActivity != null) {
            recentCarouselTopicsActivity.setItems(this.topics, false);
        }
        // Branch order decides the state. The first call starts loading. Later, if loading started
        // and there are no topics, the indicator is hidden. If refreshing, the views are reset.
        // Anything else shows the indicator, for example a non-empty list that is not refreshing.
        if (this.firstLoad) {
            this.firstLoad = false;
            loadTopics();
        } else if (this.loadStarted && this.topics.isEmpty()) {
            RecentCarouselTopicsActivity recentCarouselTopicsActivity2 = (RecentCarouselTopicsActivity) getView();
            if (recentCarouselTopicsActivity2 != null) {
                recentCarouselTopicsActivity2.setLoadingVisible(false);
            }
        } else if (this.refreshing) {
            RecentCarouselTopicsActivity recentCarouselTopicsActivity3 = (RecentCarouselTopicsActivity) getView();
            if (recentCarouselTopicsActivity3 != null) {
                recentCarouselTopicsActivity3.resetViews();
            }
        } else {
            RecentCarouselTopicsActivity recentCarouselTopicsActivity4 = (RecentCarouselTopicsActivity) getView();
            if (recentCarouselTopicsActivity4 != null) {
                recentCarouselTopicsActivity4.setLoadingVisible(true);
            }
        }
        FilterListController filterListController = this.analytics;
        String str = this.analyticsId;
        // Runs on every updateView, not just the first, and passes analyticsId as both
        // identifiers.
        filterListController.addSingleItem(str, str, "recent_topics");
    }

    @Override
    public final void onDestroy() {
        this.analytics.removeSection(this.analyticsId);
        super.onDestroy();
    }

    @Override
    public final void showItems(Object obj) {
        Topic topic = (Topic) obj;
        topic.getClass();
        // Cast to Activity for setResult and finish; -1 is Activity.RESULT_OK, and the topic
        // travels under the RES_TOPIC extra.
        Activity activity = (RecentCarouselTopicsActivity) getView();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("RES_TOPIC", topic);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    public final void loadTopics() {
        if (this.loadStarted) {
            return;
        }
        this.loadStarted = true;
        this.refreshing = false;
        RecentCarouselTopicsActivity recentCarouselTopicsActivity = (RecentCarouselTopicsActivity) getView();
        if (recentCarouselTopicsActivity != null) {
            recentCarouselTopicsActivity.setLoadingVisible(false);
        }
        // Hands RequestExecutor the request with RecentTopicsCallback tagged 0 and 1 as its
        // handlers; the remaining arguments are passed as given.
        RequestExecutor.subscribe(this.interactor.getRecentTopics(20), new RecentTopicsCallback(this, 0), new RecentTopicsCallback(this, 1), null, false, false, false, 124);
    }
}
