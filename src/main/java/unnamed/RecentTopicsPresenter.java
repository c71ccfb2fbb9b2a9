/*
 * Presenter for the recent-topics screen: it keeps the loaded topics, starts a fetch the first
 * time a view is ready, and otherwise only updates the loading display of later views. loadTopics
 * uses the loading flag to block overlapping requests and passes results to two
 * RecentTopicsCallback instances built on this presenter. Picking a topic opens it through
 * TalkAppHelper. A section keyed by a random 12-character requestId is added to the analytics
 * controller each time a view is ready and removed on destroy.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.activity.topic.RecentTopicsActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import java.util.ArrayList;

public final class RecentTopicsPresenter extends BaseLoadableState implements ListScreen {
    public boolean loading;
    public boolean pendingRefresh;
    public final TopicRemoteSource topicsInteractor;
    public final FilterListController analytics;
    public boolean initialLoad;
    public final ArrayList topics;
    public final String requestId;

    public RecentTopicsPresenter(TopicRemoteSource topicRemoteSource, FilterListController analyticsTracker) {
        this.topicsInteractor = topicRemoteSource;
        this.analytics = analyticsTracker;
        this.initialLoad = true;
        this.topics = new ArrayList();
        this.requestId = StringUtils.randomString(12);
    }

    @Override
    public final void onViewReady() {
        RecentTopicsActivity recentTopicsActivity = (RecentTopicsActivity) getView();
        ArrayList arrayList = this.topics;
        if (recentTopicsActivity != null) {
            // The cached list is pushed to each new view before deciding whether to load.
            recentTopicsActivity.setItems(arrayList, false);
        }
        // Only the first call starts a load; later calls pick one view update: a load still
        // running with no items, a pending refresh, or the default.
        if (this.initialLoad) {
            this.initialLoad = false;
            loadTopics();
        } else if (this.loading && arrayList.isEmpty()) {
            RecentTopicsActivity recentTopicsActivity2 = (RecentTopicsActivity) getView();
            if (recentTopicsActivity2 != null) {
                recentTopicsActivity2.setLoadingVisible(false);
            }
        } else if (this.pendingRefresh) {
            RecentTopicsActivity recentTopicsActivity3 = (RecentTopicsActivity) getView();
            if (recentTopicsActivity3 != null) {
                recentTopicsActivity3.resetViews();
            }
        } else {
            RecentTopicsActivity recentTopicsActivity4 = (RecentTopicsActivity) getView();
            if (recentTopicsActivity4 != null) {
                recentTopicsActivity4.setLoadingVisible(true);
            }
        }
        FilterListController filterListController = this.analytics;
        String str = this.requestId;
        // The section is added on every call, not just the first, with requestId passed as both of
        // the first two arguments.
        filterListController.addSingleItem(str, str, "recent_topics");
    }

    @Override
    public final void showLoading() {
        // Starts a load, which is ignored while another one is running.
        loadTopics();
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showItems(Object obj) {
        Topic topic = (Topic) obj;
        // A null topic fails with NullPointerException before the view is touched.
        topic.getClass();
        RecentTopicsActivity recentTopicsActivity = (RecentTopicsActivity) getView();
        if (recentTopicsActivity != null) {
            // Nothing is opened while no view is attached.
            TalkAppHelper.openTopic(TopicActivity.insetConfig, recentTopicsActivity, topic, false, false, false, 60);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the section registered under requestId before the base teardown runs.
        this.analytics.removeSection(this.requestId);
        super.onDestroy();
    }

    public final void loadTopics() {
        // A call made while a request is running is dropped, so this method never has two requests
        // outstanding.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // A new load clears any pending refresh.
        this.pendingRefresh = false;
        RecentTopicsActivity recentTopicsActivity = (RecentTopicsActivity) getView();
        if (recentTopicsActivity != null) {
            recentTopicsActivity.setLoadingVisible(false);
        }
        // loading stays true after this call; only code outside this method can clear it and let
        // another load start.
        RequestExecutor.execute(this.topicsInteractor.getRecentTopics(20), new RecentTopicsCallback(this, 0), new RecentTopicsCallback(this, 1), null, false, false, false, 124);
    }
}
