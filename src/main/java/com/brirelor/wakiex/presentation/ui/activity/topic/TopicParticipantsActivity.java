/*
 * Lists the participants of one content item, whose id is read from the intent when the presenter
 * is built. Loading, paging and the list, empty, loading and error states are left to
 * EntityListActivity and the adapter built here. The presenter calls back to put the participant
 * count into the title and to open a tapped user's profile. Window insets are turned into bottom
 * padding for every state view.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic;

import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

import com.brirelor.wakiex.domain.model.topic.TopicParticipant;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerTopicParticipantsComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicParticipantsModule;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract.ITopicParticipantsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract.ITopicParticipantsView;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.topic.TopicParticipantsAdapter;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Supplies the layout, layout manager, adapter and presenter to its list base class, and acts as
 * its own view.
 */
public final class TopicParticipantsActivity extends EntityListActivity<TopicParticipant, ITopicParticipantsView, ITopicParticipantsPresenter> implements ITopicParticipantsView {
    /**
     * Single descriptor, used when reading retryText.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(TopicParticipantsActivity.class, "retryText",
            "getRetryText()Landroid/widget/TextView;", 0)};
    /**
     * Intent extra key for the content id. The extra is required, because initializePresenter
     * throws without it.
     */
    public static final String ARG_CONTENT_ID;

    public final ReadOnlyProperty retryText = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.retry_text);

    /**
     * Layout handed to the base class through getLayoutResId.
     */
    public final int layoutResId = com.brirelor.android.R.layout.activity_topic_participants;

    static {
        ARG_CONTENT_ID = "ARG_CONTENT_ID";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView view = ((TextView) this.retryText.getValue(this, PROPERTIES[0]));
        // The code point lies outside the 16-bit range, so Character.toChars yields a surrogate
        // pair and the String is built from both chars. The result is the argument of the error
        // placeholder text.
        char[] emojiChars = Character.toChars(0x1F634);
        String emoji = new String(emojiChars);
        view.setText(
            getString(com.brirelor.android.R.string.placeholder_error_topic_participants, emoji)
        );

        // Insets are caught on the list, then applied to all the state views and returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public ITopicParticipantsPresenter initializePresenter() {
        // requireNonNull fails fast with NullPointerException when the extra is missing.
        String contentId = Objects.requireNonNull(this.getIntent().getStringExtra(ARG_CONTENT_ID));
        return DaggerTopicParticipantsComponent.builder()
                .appComponent(getAppComponent())
                .topicParticipantsModule(new TopicParticipantsModule(contentId))
                .build()
                .getPresenter();
    }

    @Override
    public ITopicParticipantsView provideView() {
        return this;
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public final EndlessRecyclerAdapter<TopicParticipant, ?> createAdapter() {
        // The adapter is given the recycler view it will serve.
        return new TopicParticipantsAdapter(getRecyclerView());
    }

    /**
     * A count above 0 is shown wrapped in "(" and ")"; otherwise an empty string goes into the
     * title.
     */
    @Override
    public void setParticipantCount(int count) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A count of 12 gives "(12)"; a count of 0 or below gives an empty string.
            actionBar.setTitle(getString(com.brirelor.android.R.string.topic_participants_screen_title,
                    count > 0 ? "(" + count + ")" : ""));
        }
    }

    /**
     * Tapping one's own participant while boosted opens a dialog first; any of its items opens
     * the profile.
     */
    @Override
    public void openProfileScreen(User user, Profile profile) {
        // Both conditions must hold, so another user's profile, or one's own when not boosted,
        // opens directly.
        if (user.getId().equals(profile.getId()) && profile.isBoosted()) {
            // The dialog is cancelable; cancelling it opens nothing.
            new AlertDialog.Builder(this)
                    .setItems(com.brirelor.android.R.array.profile_opener_dialog_items,
                            (dialog, which) -> UserProfileActivity.Companion.start(this, user, null))
                    .setCancelable(true)
                    .show();
            return;
        }
        UserProfileActivity.Companion.start(this, user, null);
    }

    private void onApplyInsets(WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        // The larger bottom inset is applied to the list, empty, loading and error views, so
        // whichever one is showing clears the bottom edge. Only the empty view may be absent.
        int extraBottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);
        View recyclerView = getRecyclerView();
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                extraBottomPadding
        );

        View emptyView = findViewById(android.R.id.empty);
        if (emptyView != null) {
            emptyView.setPadding(
                    emptyView.getPaddingLeft(),
                    emptyView.getPaddingTop(),
                    emptyView.getPaddingRight(),
                    extraBottomPadding
            );
        }

        View progressView = findViewById(com.brirelor.android.R.id.progressContainer);
        // Unlike the empty view, the progress and error views are not null-checked, so the layout
        // must contain both ids.
        progressView.setPadding(
            progressView.getPaddingLeft(),
            progressView.getPaddingTop(),
            progressView.getPaddingRight(),
            extraBottomPadding
        );

        View errorView = findViewById(com.brirelor.android.R.id.error_view);
        errorView.setPadding(
            errorView.getPaddingLeft(),
            errorView.getPaddingTop(),
            errorView.getPaddingRight(),
            extraBottomPadding
        );
    }
}
