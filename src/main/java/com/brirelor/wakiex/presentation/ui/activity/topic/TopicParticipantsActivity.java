package com.brirelor.wakiex.presentation.ui.activity.topic;

import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import unnamed.BaseListFragment;
import unnamed.CompanionFactory;
import unnamed.ComponentProvider;
import unnamed.ContentIdArg;
import unnamed.DependencyFactory;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import unnamed.MiscUtils;
import unnamed.MultiTypeListAdapter;
import unnamed.MvpPresenter;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.StringUtils;
import unnamed.SupportActionBar;
import unnamed.TopicParticipantsPresenter;

/**
 * List screen of the participants of one topic. The content id comes from the launching intent.
 */
public final class TopicParticipantsActivity extends BaseListFragment {
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(TopicParticipantsActivity.class, "retryText",
            "getRetryText()Landroid/widget/TextView;", 0)};
    public static final CompanionFactory FACTORY = new CompanionFactory(15);
    /**
     * Intent extra key for the content id. The extra is required, because getPresenterHost throws
     * without it.
     */
    public static final String ARG_CONTENT_ID;

    public final ReadOnlyProperty retryText = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.retry_text);

    public final int layoutResId = com.brirelor.android.R.layout.activity_topic_participants;

    static {
        ARG_CONTENT_ID = "ARG_CONTENT_ID";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SupportActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView view = ((TextView) this.retryText.getValue(this, PROPERTIES[0]));
        // 0x1F634 lies above U+FFFF, so toChars returns a surrogate pair of two chars.
        char[] emojiChars = Character.toChars(0x1F634);
        String emoji = StringUtils.charsToString(emojiChars, emojiChars);
        view.setText(
            getString(com.brirelor.android.R.string.placeholder_error_topic_participants, (Object) emoji)
        );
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
    public final MvpPresenter getPresenterHost() {
        String contentId = this.getIntent().getStringExtra(ARG_CONTENT_ID);
        // Throws NullPointerException if the ARG_CONTENT_ID extra is missing.
        contentId.getClass();

        AppComponent component = MiscUtils.getComponent(this);
        ContentIdArg contentIdArg = new ContentIdArg(contentId, 5);
        ComponentProvider provider13 = new ComponentProvider(component, 13);
        ComponentProvider provider12 = new ComponentProvider(component, 12);
        return (TopicParticipantsPresenter) ((ScopedProvider) ScopedProvider.provider(
                new DependencyFactory(contentIdArg, provider13, provider12, 23))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public final EndlessRecyclerAdapter createAdapter() {
        // Throws NullPointerException if the list view is not yet available.
        return new MultiTypeListAdapter(Objects.requireNonNull(getListView()), 5);
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat event, Float offset) {
        WindowInsetsCompat insets = event;
        Insets systemInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);
        // The larger bottom inset is applied to the list, empty, loading and error views, so
        // whichever one is showing clears the bottom edge. Only the loading view is null-checked.
        int extraBottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);
        View v1 = getListView();
        v1.setPadding(
                v1.getPaddingLeft(),
                v1.getPaddingTop(),
                v1.getPaddingRight(),
                extraBottomPadding
        );

        View v2 = getEmptyView();
        v2.setPadding(
                v2.getPaddingLeft(),
                v2.getPaddingTop(),
                v2.getPaddingRight(),
                extraBottomPadding
        );

        View v3 = this.getLoadingView();
        if (v3 != null) {
            v3.setPadding(
                v3.getPaddingLeft(),
                v3.getPaddingTop(),
                v3.getPaddingRight(),
                extraBottomPadding
            );
        }

        View v4 = getErrorView();
        v4.setPadding(
            v4.getPaddingLeft(),
            v4.getPaddingTop(),
            v4.getPaddingRight(),
            extraBottomPadding
        );
    }
}
