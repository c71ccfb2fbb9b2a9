/*
 * List tab that shows the community topics held by CommunityController, paged through
 * PagerEndlessAdapter. Event-bus handlers drive most updates: refresh and new-message events copy
 * the controller's topics into the adapter, toggle further appending and clear the swipe spinner,
 * while topic, like, pin and block events simply redraw. After a successful refresh that yields
 * topics, LoadNewTopicsTask polls for new topics every ten seconds until onPause. Replies either
 * load the new topics at once when the list is at the top or show a load-new button with the
 * count.
 */
package com.brirelor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.events.CommunityNewMessagesEvent;
import com.brirelor.android.events.CommunityRefreshedEvent;
import com.brirelor.android.events.TopicDeletedEvent;
import com.brirelor.android.events.TopicLikedEvent;
import com.brirelor.android.events.TopicPinnedEvent;
import com.brirelor.android.events.UserBlockedEvent;
import com.brirelor.android.events.WakeModeStateChangedEvent;
import com.brirelor.android.events.ui.TabReselectedEvent;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.requests.NewTopicsResponse;
import com.brirelor.android.ui.splash.SplashTakeSelfieActivity;
import com.brirelor.android.widget.adapter.CommunityAdapter;
import com.brirelor.android.widget.adapter.PagerEndlessAdapter;

import java.text.MessageFormat;

import javax.inject.Inject;

public class CommunityFragment extends BaseListFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the create-topic screen, matched in onActivityResult.
     */
    private static final int RC_CREATE_TOPIC = 1;

    @Inject CommunityController controller;

    SwipeRefreshLayout swipeRefreshLayout;
    Button loadNewButton;

    private PagerEndlessAdapter<Topic, CommunityAdapter> adapter;

    /**
     * Bound to the looper of the thread that constructs the fragment; LoadNewTopicsTask reposts
     * itself on it.
     */
    final Handler handler = new Handler();

    /**
     * A single shared instance, so removeCallbacks can cancel the pending poll. It calls
     * loadNewTopics and reposts itself after ten seconds.
     */
    private final Runnable refreshRunnable = new LoadNewTopicsTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130968623, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Created in onCreate, so the controller must already be injected. The list adapter itself
        // is only set on the first refreshAdapter call.
        adapter = new PagerEndlessAdapter<>(getActivity(), new CommunityAdapter(getActivity()), controller);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(2131361845, 2131361846,
                2131361847, 2131361848);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty cache triggers a fetch, so returning to the tab keeps the topics already
        // loaded.
        if (controller.getTopics().isEmpty()) {
            controller.refreshFeed();
        }
    }

    @Override
    public void onPause() {
        // Polling stops while paused and restarts only after the next successful refresh with
        // topics.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131820546, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {

            case R.id.action_wake_me_up:
                openTakeSelfie();
                result = true;
                break;

            case R.id.action_create_topic:
                openCreateTopic();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The create screen returns RESULT_OK only after a full feed refresh, so the controller
        // already holds the new topic here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_CREATE_TOPIC:
                    refreshAdapter();
                    scrollToNewTopicsIfNeeded();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onListItemClick(final ListView l, View v, int position, final long id) {
        openTopic(adapter.getWrappedAdapter().getItem(position));
    }

    @Override
    public void onRefresh() {
        controller.refreshFeed();
    }

    void onEmptyViewClicked() {
        // The spinner is shown up front; the refresh and new-messages handlers turn it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    void onLoadNewClick(View view) {
        swipeRefreshLayout.setRefreshing(true);
        view.setVisibility(View.GONE);
        // The button passes true here, while the automatic load in onNewTopicsResponseEvent passes
        // false.
        controller.loadMoreTopics(true);
    }

    private void openTakeSelfie() {
        SplashTakeSelfieActivity.start(getActivity());
    }

    /**
     * True only when position 0 is visible and its top edge is not above the list's top. An empty
     * list gives false.
     */
    private boolean isListAtTop() {
        View topChild = getListView().getChildAt(0);
        return (getListView().getFirstVisiblePosition() == 0) && (topChild != null) && (topChild.getTop() >= 0);
    }

    private void openTopic(Topic topic) {
        CommunityTopicActivity.start(getActivity(), topic.getId());
    }

    private void openCreateTopic() {
        Intent intent = new Intent(getActivity(), CommunityCreateTopicActivity.class);
        startActivityForResult(intent, RC_CREATE_TOPIC);
    }

    private void refreshAdapter() {
        adapter.getWrappedAdapter().setItems(controller.getTopics());
        // The wrapper is attached only once, and later calls just replace the items. The wake-mode
        // handler treats a null adapter as no data loaded yet.
        if (null == getListAdapter()) {
            setListAdapter(adapter);
        }
    }

    @Subscribe
    public void onCommunityRefreshedEvent(CommunityRefreshedEvent event) {

        swipeRefreshLayout.setRefreshing(false);

        if (event.success) {
            if (!controller.getTopics().isEmpty()) {
                // Removing the pending post first keeps a single polling chain. run polls at once
                // and schedules the next poll in ten seconds.
                handler.removeCallbacks(refreshRunnable);
                refreshRunnable.run();
            }
            refreshAdapter();

            // hasMore decides whether the endless wrapper keeps requesting further pages.
            if (event.hasMore) {
                adapter.restartAppending();
            } else {
                adapter.stopAppending();
            }

            if (event.fullRefresh) {
                loadNewButton.setVisibility(View.GONE);
            }
        }

        // This also runs on failure, so the wrapper is told the request finished either way.
        adapter.onDataReady();
    }

    @Subscribe
    public void onWakeModeStateChangedEvent(WakeModeStateChangedEvent event) {
        if (event.success && null != getListAdapter()) {
            refreshAdapter();
        }
    }

    @Subscribe
    public void onCommunityNewMessagesEvent(CommunityNewMessagesEvent event) {
        if (event.success) {
            adapter.onDataReady();
            loadNewButton.setVisibility(View.GONE);
            if (event.messageCount > 0) {
                refreshAdapter();
                scrollToNewTopicsIfNeeded();
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    private void scrollToNewTopicsIfNeeded() {
        // The count of new items doubles as a list position. With 3 new topics and position 7
        // first visible, the list scrolls to position 3; with position 2 first visible, it stays
        // put.
        int index = controller.getTopicsPager().getNewItemsCount();
        if (getListView().getFirstVisiblePosition() > index) {
            scrollToPosition(index);
        }
    }

    @Subscribe
    public void onTopicDeletedEvent(TopicDeletedEvent event) {
        Toast.makeText(getActivity(), getString(2131689643), Toast.LENGTH_SHORT).show();
        refreshAdapter();
    }

    @Subscribe
    public void onTopicLikedEvent(TopicLikedEvent event) {
        refreshAdapter();
    }

    @Subscribe
    public void onTopicPinnedEvent(TopicPinnedEvent event) {
        refreshAdapter();
    }

    @Subscribe
    public void onUserBlockedEvent(UserBlockedEvent event) {
        Toast.makeText(getActivity(), getString(2131689644), Toast.LENGTH_SHORT).show();
        refreshAdapter();
    }

    @Subscribe
    public void onNewTopicsResponseEvent(NewTopicsResponse event) {
        // At the top, new topics are fetched without asking. Otherwise the button shows the count
        // in the string's placeholder and is hidden when the count is 0; for example, a count of 5
        // makes it visible with 5 in its text.
        if (isListAtTop()) {
            if (event.getCount() > 0) {
                controller.loadMoreTopics(false);
            }
        } else {
            loadNewButton.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);

            String loadNewButtonText = getString(2131689552);
            loadNewButton.setText(MessageFormat.format(loadNewButtonText, event.getCount()));
        }
    }

    @Subscribe
    public void onTabReselectedEvent(TabReselectedEvent event) {
        // Comparing classes makes only a reselect of this fragment's own tab scroll it.
        if (event.fragmentClass == this.getClass()) {
            scrollToTop();
        }
    }
}
