/*
 * Shows recent topics as a list screen on the EntityListActivity base, with its presenter taken
 * from a Dagger component built on the app component. The overridden factory methods supply the
 * adapter, the layout manager and the layout to the base, and provideView hands this activity to
 * the presenter as its view. onCreate sets the action bar, the retry text and an insets listener
 * that keeps the list's bottom padding clear of the system bars and keyboard. When the presenter
 * asks to open a topic, the topic screen is started.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerRecentTopicsComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentTopicsModule;
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract.IRecentTopicsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract.IRecentTopicsView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.topic.RecentTopicsAdapter;

/**
 * Screen listing recent topics. Unlike the carousel screen, it has its own layout and it keeps the
 * inherited back handling.
 */
public final class RecentTopicsActivity extends EntityListActivity<Topic, IRecentTopicsView, IRecentTopicsPresenter>
        implements IRecentTopicsView {

    /**
     * Launches the screen with no extras, so callers pass nothing but a context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecentTopicsActivity.class));
    }

    @Override
    protected EndlessRecyclerAdapter<Topic, ?> createAdapter() {
        // The adapter is given the recycler view obtained from the base class.
        return new RecentTopicsAdapter(getRecyclerView());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        // The single-argument constructor gives a vertical, top-to-bottom list.
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return com.brirelor.android.R.layout.activity_recent_topics;
    }

    @Override
    public IRecentTopicsPresenter initializePresenter() {
        // Each call builds a fresh component with a new module and returns its presenter.
        return DaggerRecentTopicsComponent.builder()
                .appComponent(getAppComponent())
                .recentTopicsModule(new RecentTopicsModule())
                .build()
                .getPresenter();
    }

    @Override
    public IRecentTopicsView provideView() {
        // The activity itself implements the view contract, so it passes itself.
        return this;
    }

    /**
     * Pads the list by the larger bottom inset. For example, a 48 px system bar and a 300 px
     * keyboard give 300 px of bottom padding. The other sides are kept.
     */
    private void applyInsets(WindowInsetsCompat source) {
        final Insets systemInsets = source.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets imeInsets = source.getInsets(WindowInsetsCompat.Type.ime());
        final int max = Math.max(systemInsets.bottom, imeInsets.bottom);
        final View recyclerView = getRecyclerView();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), max);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ActionBar supportActionBar = this.getSupportActionBar();
        // The action bar is null when the theme has none; then the up arrow and title are skipped.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(com.brirelor.android.R.string.recent_topics_screen_title);
        }
        // The error text is formatted with the U+1F634 emoji
        final String emoji = new String(Character.toChars(128564));
        ((TextView) findViewById(com.brirelor.android.R.id.retry_text)).setText(
            getString(com.brirelor.android.R.string.placeholder_error_topics, emoji + emoji)
        );
        // The listener runs again on each inset change, such as the keyboard opening or closing,
        // and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Only the up item is consumed, through the inherited onBackPressed; other items go to
        // the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            // onBackPressed is not overridden here, so the inherited back handling runs.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void openTopicScreen(Topic topic) {
        // The topic from the presenter is passed on with this activity as the launching context.
        TopicActivity.start(this, topic);
    }
}
