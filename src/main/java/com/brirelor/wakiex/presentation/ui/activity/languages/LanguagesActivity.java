package com.brirelor.wakiex.presentation.ui.activity.languages;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.ActivityExtensionsKt;
import unnamed.AppComponent;
import unnamed.BaseListFragment;
import unnamed.DependencyProvider;
import unnamed.EdgeInsets;
import unnamed.InsetsEvent;
import kotlin.reflect.KProperty;
import unnamed.LanguagesArgs;
import unnamed.LanguagesPresenter;
import unnamed.ListAdapter;
import unnamed.MiscUtils;
import unnamed.MultiTypeListAdapter;
import unnamed.MvpPresenter;
import unnamed.PresenterFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.ScreenCompanion;
import unnamed.StringUtils;
import unnamed.ViewProperty;

public final class LanguagesActivity extends BaseListFragment {
    public static final KProperty[] viewProperties = {new PropertyReference1Impl(LanguagesActivity.class, "retryText",
            "getRetryText()Landroid/widget/TextView;", 0)};
    public static final ScreenCompanion Companion = new ScreenCompanion(9);
    public static final String RESULT_LANGUAGE = "RESULT_LANGUAGE";

    public final ViewProperty retryText = ActivityExtensionsKt.bindView(this, com.brirelor.android.R.id.retry_text);
    public final int layoutResId;

    public LanguagesActivity() {
        layoutResId = com.brirelor.android.R.layout.activity_languages;
    }

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    @Override
    public final ListAdapter createAdapter() {
        return new MultiTypeListAdapter(Objects.requireNonNull(getRecyclerView()), 0);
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
        // Both extras come from the launching intent. A missing ARG_EXCLUDE_LANGUAGES list throws
        // NullPointerException here. A missing ARG_IS_EDIT just reads as false.
        ArrayList<String> stringArrayListExtra = Objects.requireNonNull(getIntent().getStringArrayListExtra("ARG_EXCLUDE_LANGUAGES"));
        boolean booleanExtra = getIntent().getBooleanExtra("ARG_IS_EDIT", false);
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        LanguagesArgs args = new LanguagesArgs(stringArrayListExtra, booleanExtra);
        DependencyProvider dependencyProvider = new DependencyProvider(appComponent, 8);
        DependencyProvider dependencyProvider2 = new DependencyProvider(appComponent, 9);
        // ScopedProvider wraps the factory, and get() yields the presenter, cast to
        // LanguagesPresenter.
        return (LanguagesPresenter) ((ScopedProvider) ScopedProvider.of(new PresenterFactory(args, dependencyProvider, dependencyProvider2, 9))).get();
    }

    @Override
    public final Object getPresenterKey() {
        // The presenter is keyed to this activity instance.
        return this;
    }

    @Override
    public final void onApplyInsets(InsetsEvent re, Float density) {
        // Only the bottom inset is used. Left, right and top padding stay as the layout set them.
        EdgeInsets insets = re.windowInsets.getInsets(519);
        View recycler_view = getRecyclerView();
        int bottom = insets.bottom;
        // setPadding replaces the bottom padding rather than adding to it, so repeated inset
        // events never stack. Any bottom padding from the layout is lost.
        recycler_view.setPadding(recycler_view.getPaddingLeft(), recycler_view.getPaddingTop(), recycler_view.getPaddingRight(), bottom);
        View error_view = getErrorView();
        error_view.setPadding(error_view.getPaddingLeft(), error_view.getPaddingTop(), error_view.getPaddingRight(), bottom);
        View empty_view = getEmptyView();
        // The empty view is optional and may be null. The recycler, error and loader views are
        // read without a null check.
        if (empty_view != null) {
            empty_view.setPadding(empty_view.getPaddingLeft(), empty_view.getPaddingTop(), empty_view.getPaddingRight(), bottom);
        }
        View loader_view = getLoaderView();
        loader_view.setPadding(loader_view.getPaddingLeft(), loader_view.getPaddingTop(), loader_view.getPaddingRight(), bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setToolbarElevation(false);
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(com.brirelor.android.R.string.title_select_language);
        }
        KProperty property = viewProperties[0];
        // The retry text is a format string with one argument, built from a single code point.
        TextView retryTextView = (TextView) retryText.getValue(property, this);
        Object[] formatArgs = new Object[1];
        // Character.toChars returns one char, or a two-char surrogate pair for code points above
        // 0xFFFF, as this one is.
        char[] chars = Character.toChars(128564);
        formatArgs[0] = StringUtils.fromChars(chars, chars);
        retryTextView.setText(getString(com.brirelor.android.R.string.placeholder_error_langs, formatArgs));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean isSurveyAllowed() {
        return false;
    }
}
