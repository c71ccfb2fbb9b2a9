package com.brirelor.wakiex.presentation.ui.activity.mark;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.wakiex.domain.model.mark.MarkContentType;

import java.io.Serializable;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.ActivityExtensionsKt;
import unnamed.AppComponent;
import unnamed.BaseListFragment;
import unnamed.ContentArgs;
import unnamed.DependencyProvider;
import unnamed.EdgeInsets;
import unnamed.InsetsEvent;
import unnamed.InsetsExtensions;
import kotlin.reflect.KProperty;
import unnamed.LikersPresenter;
import unnamed.ListAdapter;
import unnamed.MiscUtils;
import unnamed.MultiTypeListAdapter;
import unnamed.MvpPresenter;
import unnamed.PresenterFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.StringUtils;
import unnamed.ViewProperty;
import unnamed.WindowInsetsImpl;

public final class LikersActivity extends BaseListFragment {
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(LikersActivity.class, "retryText",
            "getRetryText()Landroid/widget/TextView;", 0)};
    public static final String ARG_CONTENT_ID = "ARG_CONTENT_ID";
    public static final String ARG_CONTENT_TYPE = "ARG_CONTENT_TYPE";

    public final ViewProperty retryText = ActivityExtensionsKt.bindView(this, com.brirelor.android.R.id.retry_text);
    public final int layoutResId;

    public LikersActivity() {
        layoutResId = com.brirelor.android.R.layout.activity_likers;
    }

    @Override
    public final ListAdapter createAdapter() {
        // Fails fast with NullPointerException if the recycler view is not available when the
        // adapter is created.
        return new MultiTypeListAdapter(Objects.requireNonNull(getRecyclerView()), 1);
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public final int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public final MvpPresenter createPresenter() {
        // ARG_CONTENT_ID and ARG_CONTENT_TYPE are both required; a missing one throws
        // NullPointerException.
        String stringExtra = Objects.requireNonNull(getIntent().getStringExtra(ARG_CONTENT_ID));
        Serializable serializableExtra = Objects.requireNonNull(getIntent().getSerializableExtra(ARG_CONTENT_TYPE));
        // The type extra must be a MarkContentType, or this cast throws ClassCastException.
        MarkContentType type = (MarkContentType) serializableExtra;
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        ContentArgs args = new ContentArgs(stringExtra, 1, type);
        DependencyProvider dependencyProvider = new DependencyProvider(appComponent, 11);
        DependencyProvider dependencyProvider2 = new DependencyProvider(appComponent, 12);
        // The presenter is built through the scoped provider and is keyed to this activity (see
        // getPresenterKey).
        return (LikersPresenter) ((ScopedProvider) ScopedProvider.of(new PresenterFactory(args, dependencyProvider, dependencyProvider2, 10))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    @Override
    public final void onApplyInsets(InsetsEvent re, Float density) {
        WindowInsetsImpl windowInsets = re.windowInsets;
        EdgeInsets insets = windowInsets.getInsets(519);
        EdgeInsets resolveInsets = InsetsExtensions.resolveInsets(insets, windowInsets, 8);
        // keep the list above both the system bars and the keyboard
        int max = Math.max(insets.bottom, resolveInsets.bottom);
        // Example: bars bottom 48 and keyboard 300 give padding 300. With the keyboard hidden it
        // drops back to 48.
        View recycler_view = getRecyclerView();
        // setPadding overwrites the bottom padding, so repeated inset events do not accumulate.
        // Top, left and right stay as laid out.
        recycler_view.setPadding(recycler_view.getPaddingLeft(), recycler_view.getPaddingTop(), recycler_view.getPaddingRight(), max);
        View error_view = getErrorView();
        error_view.setPadding(error_view.getPaddingLeft(), error_view.getPaddingTop(), error_view.getPaddingRight(), max);
        View empty_view = getEmptyView();
        // The empty view may be absent; the other three views are assumed present.
        if (empty_view != null) {
            empty_view.setPadding(empty_view.getPaddingLeft(), empty_view.getPaddingTop(), empty_view.getPaddingRight(), max);
        }
        View loader_view = getLoaderView();
        loader_view.setPadding(loader_view.getPaddingLeft(), loader_view.getPaddingTop(), loader_view.getPaddingRight(), max);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        KProperty property = viewProperties[0];
        // The retry text is formatted with a single argument made from one code point.
        TextView retryTextView = (TextView) retryText.getValue(property, this);
        Object[] formatArgs = new Object[1];
        // This code point is above 0xFFFF, so toChars returns a two-char surrogate pair.
        char[] chars = Character.toChars(128564);
        formatArgs[0] = StringUtils.fromChars(chars, chars);
        retryTextView.setText(getString(com.brirelor.android.R.string.placeholder_error_likers, formatArgs));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
