package com.brirelor.wakiex.presentation.ui.activity.topic;

import android.app.Activity;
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
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerRecentCarouselTopicsComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentCarouselTopicsModule;
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract.IRecentCarouselTopicsView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.topic.RecentCarouselTopicsAdapter;

/**
 * Screen listing recent carousel topics; a chosen topic is returned under RES_TOPIC.
 */
public final class RecentCarouselTopicsActivity extends EntityListActivity<Topic, IRecentCarouselTopicsView, IRecentCarouselTopicsPresenter>
        implements IRecentCarouselTopicsView {

    @Override
    protected EndlessRecyclerAdapter<Topic, ?> createAdapter() {
        return new RecentCarouselTopicsAdapter(getRecyclerView());
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getLayoutResId() {
        return com.brirelor.android.R.layout.activity_recent_carousel_topics;
    }

    @Override
    public IRecentCarouselTopicsPresenter initializePresenter() {
        return DaggerRecentCarouselTopicsComponent.builder()
                .appComponent(getAppComponent())
                .recentCarouselTopicsModule(new RecentCarouselTopicsModule())
                .build()
                .getPresenter();
    }

    @Override
    public IRecentCarouselTopicsView provideView() {
        return this;
    }

    /**
     * Pads the list by the larger bottom inset. For example, a 48 px system bar and a 300 px
     * keyboard give 300 px of bottom padding. Left, top and right padding keep their values.
     */
    private void applyInsets(WindowInsetsCompat source) {
        final Insets systemInsets = source.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets imeInsets = source.getInsets(WindowInsetsCompat.Type.ime());
        final int max = Math.max(systemInsets.bottom, imeInsets.bottom);
        final View recyclerView = getRecyclerView();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), max);
    }

    /**
     * Back never reaches the superclass; the presenter decides how the screen closes.
     */
    @Override
    public final void onBackPressed() {
        final IRecentCarouselTopicsPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.backPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(com.brirelor.android.R.string.recent_topics_screen_title);
        }
        // The error text is formatted with the U+1F634 emoji
        final String emoji = new String(Character.toChars(128564));
        ((TextView) findViewById(com.brirelor.android.R.id.retry_text)).setText(
            getString(com.brirelor.android.R.string.placeholder_error_topics, emoji + emoji)
        );
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            applyInsets(insets);
            return insets;
        });
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The up item closes the screen the same way back does; any other item goes to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * A chosen topic goes back with RESULT_OK under RES_TOPIC; without one the screen just closes.
     */
    @Override
    public void finish(Topic topic) {
        if (topic != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("RES_TOPIC", topic));
        }
        finish();
    }
}
