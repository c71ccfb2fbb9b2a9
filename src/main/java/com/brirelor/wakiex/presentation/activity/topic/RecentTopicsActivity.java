/*
 * Shows recent topics in a list and lets a presenter decide which of three states is visible.
 * onCreate inflates the layout and wires the adapter's clicks to the presenter before calling
 * presenter.init, so the views are ready for any callback. The presenter reports loading, failure
 * and success through the IRecentTopicsView methods. Each of these leaves exactly one of loader,
 * error view and list visible, and the retry button asks the presenter to load again.
 */
package com.brirelor.wakiex.presentation.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.activity.base.BasePresentedActivity;
import com.brirelor.wakiex.presentation.adapter.RecentTopicsAdapter;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerRecentTopicsComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentTopicsModule;
import com.brirelor.wakiex.presentation.presenter.topic.IRecentTopicsPresenter;
import com.brirelor.wakiex.presentation.view.topic.IRecentTopicsView;

import java.util.List;

public class RecentTopicsActivity extends BasePresentedActivity<IRecentTopicsPresenter> implements IRecentTopicsView {

    @BindView(R.id.loader) View loader;
    @BindView(R.id.error_view) View errorView;
    @BindView(R.id.retry_text) TextView retryText;
    @BindView(R.id.recycler_list) RecyclerView recyclerView;

    private RecentTopicsAdapter adapter;

    public static void start(Context context) {
        final Intent intent = new Intent(context, RecentTopicsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recent_topics);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.recent_topics_screen_title);
        // The code point is above 0xFFFF, so Character.toChars returns a surrogate pair and the
        // String holds two chars; it fills the placeholder in the error text.
        retryText.setText(getString(R.string.placeholder_error_topics, new String(Character.toChars(0x1F634))));

        // The method reference reads presenter at this point, so presenter must already be
        // injected here or this line throws NullPointerException.
        adapter = new RecentTopicsAdapter(presenter::onTopicClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        presenter.init(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onCreate shows the home button as an up arrow; pressing it acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the screen's component from the app component and a fresh module, then injects
        // this activity, which is how presenter gets set.
        DaggerRecentTopicsComponent.builder()
                .appComponent(appComponent)
                .recentTopicsModule(new RecentTopicsModule())
                .build()
                .inject(this);
    }

    @Override
    public void onLoadTopicsInProgress() {
        showProgress();
    }

    @Override
    public void onLoadTopicsFailed(Throwable throwable) {
        // The throwable is not shown; every failure gets the same error view with its retry
        // button.
        showError();
    }

    @Override
    public void onLoadTopicsSuccess(List<Topic> topics) {
        showList();

        adapter.setTopics(topics);
    }

    /**
     * No id is given here; the binding class attaches this method to the retry_btn view.
     */
    @OnClick
    void onReloadClick() {
        presenter.loadTopics();
    }

    private void showList() {
        loader.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loader.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showProgress() {
        loader.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
