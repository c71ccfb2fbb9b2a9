package com.brirelor.wakiex.presentation.ui.activity.topic;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

import unnamed.AppComponent;
import unnamed.BaseListFragment;
import unnamed.ClubMembersLogger;
import unnamed.EdgeInsets;
import unnamed.HashUtils2;
import unnamed.InsetsEvent;
import unnamed.ListAdapter2;
import unnamed.MediaEventUtils;
import unnamed.MiscUtils;
import unnamed.MultiTypeListAdapter;
import unnamed.MvpPresenter;
import unnamed.ProviderWithContext;
import unnamed.RandomStrings;
import unnamed.RecentTopicsPresenter;
import unnamed.ScopedProvider;
import unnamed.SdkHelper;
import unnamed.ServiceFactory3;
import unnamed.WeakScopedLazy;
import androidx.core.view.WindowInsetsCompat;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.appcompat.app.ActionBar;

/**
 * Screen listing recent topics. Unlike the carousel screen, it has its own layout, adapter
 * argument and presenter wiring, and it keeps the inherited back handling.
 */
public final class RecentTopicsActivity extends BaseListFragment {
    public static final SdkHelper factory = new SdkHelper(13);

    /**
     * Index 0 is the retryText property, and onCreate passes properties[0] to retryTextDelegate,
     * so this array and that lookup must stay in step.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(RecentTopicsActivity.class, "retryText", "getRetryText()Landroid/widget/TextView;", 0)};
    public final WeakScopedLazy retryTextDelegate = MediaEventUtils.activityFactory(this, com.brirelor.android.R.id.retry_text);

    public final int layoutId;

    public RecentTopicsActivity() {
        this.layoutId = com.brirelor.android.R.layout.activity_recent_topics;
    }

    @Override
    public final boolean isOptionEnabled() {
        return false;
    }

    @Override
    public final ListAdapter2 createAdapter() {
        // requireNonNull throws at once if the recycler view is not there yet, so the adapter can
        // only be built after the layout is inflated.
        return new MultiTypeListAdapter(Objects.requireNonNull(getRecyclerView2()), 4);
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public final int getLayoutResId() {
        return layoutId;
    }

    @Override
    public final MvpPresenter createPresenter() {
        final AppComponent c = MiscUtils.getAppComponent(this);
        return (RecentTopicsPresenter) ((ScopedProvider) ScopedProvider.lazy(
            new ServiceFactory3(
                new ClubMembersLogger(13),
                new ProviderWithContext(c, 17),
                new ProviderWithContext(c, 16),
                24
            )
        )).get();
    }

    @Override
    public final Object getMvpView() {
        return this;
    }

    @Override
    public final void onApplyInsets(InsetsEvent insets, Float appbarElevation) {
        // Null insets fail here with a NullPointerException, before any padding is touched.
        insets.getClass();
        final WindowInsetsCompat source = insets.insets;
        final EdgeInsets systemInsets = source.getInsets(519);
        final EdgeInsets imeInsets = HashUtils2.resolveInsets(systemInsets, source, 8);
        // Pad the list and state views by the larger bottom inset
        final int max = Math.max(systemInsets.bottom, imeInsets.bottom);
        // For example, a 48 px system bar and a 300 px keyboard give every view 300 px of bottom
        // padding. The other sides are kept.
        final View recyclerView2 = getRecyclerView2();
        recyclerView2.setPadding(recyclerView2.getPaddingLeft(), recyclerView2.getPaddingTop(), recyclerView2.getPaddingRight(), max);
        final View errorView4 = getErrorView4();
        errorView4.setPadding(errorView4.getPaddingLeft(), errorView4.getPaddingTop(), errorView4.getPaddingRight(), max);
        final View emptyView2 = getEmptyView2();
        // Only the empty view is null-checked; the other three are expected to exist.
        if (emptyView2 != null) {
            emptyView2.setPadding(emptyView2.getPaddingLeft(), emptyView2.getPaddingTop(), emptyView2.getPaddingRight(), max);
        }
        final View progressContainer2 = getProgressContainer2();
        progressContainer2.setPadding(progressContainer2.getPaddingLeft(), progressContainer2.getPaddingTop(), progressContainer2.getPaddingRight(), max);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(com.brirelor.android.R.string.recent_topics_screen_title);
        }
        // The error text is formatted with the U+1F634 emoji
        final char[] emoji = Character.toChars(128564);
        ((TextView) retryTextDelegate.resolveFor(properties[0], this)).setText(
            getString(com.brirelor.android.R.string.placeholder_error_topics, RandomStrings.fromChars(emoji, emoji))
        );
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        menuItem.getClass();
        // Only this item id is consumed, through the inherited onBackPressed; other items go to
        // the superclass.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
