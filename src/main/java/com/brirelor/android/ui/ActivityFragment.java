/*
 * Shows the activity list and keeps it in step with ActivityController through Otto events. A
 * swipe, a tap on the empty view, a reselect of this tab, or a resume with no cached activities
 * resets the badge count and asks the controller to fetch. The result comes back as an
 * ActivityRefreshedEvent, which copies the controller's activities into the ActivityAdapter
 * wrapped by a PagerEndlessAdapter and switches paging on or off. Edit and delete events rebuild
 * the list from the controller in the same way, and an item click opens a screen chosen by the
 * event's type.
 */
package com.brirelor.android.ui;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.events.ActivityEventDeletedEvent;
import com.brirelor.android.events.ActivityEventEditedEvent;
import com.brirelor.android.events.ActivityRefreshedEvent;
import com.brirelor.android.events.UnsubscribedFromTopicEvent;
import com.brirelor.android.events.ui.TabReselectedEvent;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.GreetActivityEvent;
import com.brirelor.android.model.activity.NewCommentActivityEvent;
import com.brirelor.android.ui.splash.SplashTurnOffVoicemailActivity;
import com.brirelor.android.widget.adapter.ActivityAdapter;
import com.brirelor.android.widget.adapter.PagerEndlessAdapter;

import javax.inject.Inject;

public class ActivityFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject
    ActivityController controller;

    /**
     * Set by the view injector when the view is bound, so it is usable from onViewCreated onward.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    private PagerEndlessAdapter<ActivityEvent, ActivityAdapter> pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller must already be injected here, because it is handed to the pager along
        // with the wrapped adapter.
        pagerAdapter = new PagerEndlessAdapter<>(getActivity(), new ActivityAdapter(getActivity()), controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain swipe_refresh_layout and android.R.id.empty, because
        // the view injector requires both.
        return inflater.inflate(2130968621, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A swipe gesture shows the spinner by itself and then calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(2131361845, 2131361846, 2131361847, 2131361848);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only an empty controller cache triggers a fetch, so returning to the screen with loaded
        // data reuses that data.
        if (controller.getActivities().isEmpty()) {
            onRefresh();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ActivityEvent activityEvent = pagerAdapter.getWrappedAdapter().getItem(position);
        // Each cast relies on the event type matching its subclass. Types with no case open
        // nothing.
        switch (activityEvent.getType()) {
            case TOPIC_COMMENT: {
                NewCommentActivityEvent newCommentActivityEvent = (NewCommentActivityEvent) activityEvent;
                CommunityTopicActivity.start(getActivity(), newCommentActivityEvent.getTopicId());
                analytics.trackActivity("new_comments_transition");
                break;
            }
            case GREETING: {
                GreetActivityEvent greetActivityEvent = (GreetActivityEvent) activityEvent;
                CommunityTopicActivity.start(getActivity(), greetActivityEvent.getTopicId());
                analytics.trackActivity("your_friend_join_transition");
                break;
            }
            case VOICEMAIL: {
                SplashTurnOffVoicemailActivity.start(getActivity(), true);
                break;
            }
        }
        // Every clicked event is marked read, including those of types with no case.
        activityEvent.setWasRead(true);
    }

    void refreshOnEmptyClick() {
        startRefresh();
    }

    private void startRefresh() {
        // Taps and tab reselects do not show the spinner by themselves, so it is turned on here.
        // onActivityRefreshedEvent turns it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        controller.resetBadgeCount();
        // The fetch result arrives later as an ActivityRefreshedEvent, not as a return value.
        controller.fetchActivities();
    }

    private void updateAdapter() {
        pagerAdapter.getWrappedAdapter().setItems(controller.getActivities());
        // The pager becomes the list adapter only on the first update. Later updates only replace
        // the wrapped adapter's items.
        if (getListAdapter() == null) {
            setListAdapter(pagerAdapter);
        }
    }

    @Subscribe
    public void onActivityRefreshedEvent(ActivityRefreshedEvent event) {
        // The refresh spinner stops for every result, successful or not.
        swipeRefreshLayout.setRefreshing(false);

        // On failure the list keeps its current items and its paging state.
        if (event.success) {
            if (!controller.getActivities().isEmpty()) {
            }
            updateAdapter();

            // More pages on the server re-enable paging; the last page stops further appending.
            if (event.hasMore) {
                pagerAdapter.restartAppending();
            } else {
                pagerAdapter.stopAppending();
            }
        }

        // The pager is told data is ready even when the event is not a success.
        pagerAdapter.onDataReady();
    }

    @Subscribe
    public void onActivityEventEditedEvent(ActivityEventEditedEvent event) {
        if (event.success) {
            updateAdapter();
        }
    }

    @Subscribe
    public void onActivityEventDeletedEvent(ActivityEventDeletedEvent event) {
        // Unlike edits, a deletion reloads the list without checking a success flag.
        updateAdapter();

        Toast.makeText(getActivity(), 2131689637, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onUnsubscribedFromTopicEvent(UnsubscribedFromTopicEvent event) {
        analytics.trackActivity("new_comments_unsubscribe");

        Toast.makeText(getActivity(), 2131689485, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onTabReselectedEvent(TabReselectedEvent event) {
        // Reselects meant for other fragments are ignored. The comparison uses the exact runtime
        // class.
        if (event.fragmentClass == this.getClass()) {
            startRefresh();
            scrollToTop();
        }
    }
}
