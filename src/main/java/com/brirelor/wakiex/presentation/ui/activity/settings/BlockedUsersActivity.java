package com.brirelor.wakiex.presentation.ui.activity.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;

import androidx.core.view.WindowInsetsCompat;
import kotlin.reflect.KProperty;
import unnamed.ScopedProvider;
import unnamed.RequestExecutor;
import unnamed.InsetsEvent;
import unnamed.ListAdapter2;
import unnamed.BlockedUsersPresenter;
import unnamed.AppComponent;
import unnamed.EdgeInsets;
import unnamed.StringUtils;
import unnamed.MvpPresenter;
import unnamed.BaseListFragment;
import unnamed.WeakScopedLazy;
import unnamed.MiscUtils;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.MediaEventUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.MultiTypeAdapter;
import unnamed.DependencyProvider3;
import unnamed.HashUtils2;
import unnamed.SpanUtils;
import unnamed.MultiKindAdapter;
import unnamed.MiscTaskHandler;
import unnamed.DependencyBinding;
import unnamed.BlockedUsersListener;

/**
 * Lists blocked users. The presenter is built from the app component, and its interactor is
 * executed again on every resume.
 */
public final class BlockedUsersActivity extends BaseListFragment {
    public final int layoutRes;
    public static final KProperty[] viewProperties;
    public static final MultiKindAdapter presenterFactory;
    /**
     * Indices into viewProperties follow the static block: 0 is retryText and 1 is
     * emptyDescription2.
     */
    public final WeakScopedLazy retryText = MediaEventUtils.activityFactory(this, R.id.retry_text);
    public final WeakScopedLazy emptyDescription2 = MediaEventUtils.activityFactory(this, R.id.empty_descr2);

    public BlockedUsersActivity() {
        this.layoutRes = R.layout.activity_blocked_users;
    }

    @Override
    public boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    public ListAdapter2 createAdapter() {
        RecyclerView recyclerView = getRecyclerView2();
        Object holderComponent = getPresenterHolder().presenter;
        // The presenter also serves as the adapter's BlockedUsersListener, so a presenter of any
        // other type makes this cast throw.
        BlockedUsersListener listener = (BlockedUsersListener) holderComponent;
        return new MultiTypeAdapter(recyclerView, listener);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public MvpPresenter createPresenter() {
        AppComponent component = MiscUtils.getAppComponent(this);
        MiscTaskHandler taskHandler = new MiscTaskHandler(4);
        DependencyBinding getBlockedUsersBinding = new DependencyBinding(component, 12);
        DependencyBinding clearListBinding = new DependencyBinding(component, 11);
        DependencyBinding unblockUserBinding = new DependencyBinding(component, 13);
        DependencyProvider3 provider = new DependencyProvider3(taskHandler, getBlockedUsersBinding, clearListBinding, unblockUserBinding, 4);
        return (BlockedUsersPresenter) ((ScopedProvider) ScopedProvider.lazy(provider)).get();
    }

    @Override
    public Object getPresenterKey() {
        return this;
    }

    @Override
    public void onApplyInsets(InsetsEvent insets, Float alpha) {
        insets.getClass();
        WindowInsetsCompat windowInsets = insets.insets;
        EdgeInsets insetMargins = windowInsets.getInsets(519);
        EdgeInsets combinedMargins = HashUtils2.combineInsets(
                insetMargins,
                windowInsets,
                8
        );
        // Bottom padding is the larger of the two bottom values. For example, 48 and 0 give 48.
        int bottomInset = Math.max(insetMargins.bottom, combinedMargins.bottom);

        // The same bottom padding goes to the list, error, empty and progress views, and each
        // keeps its other three sides.
        View recyclerView = getRecyclerView2();
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomInset
        );

        View errorView = getErrorView4();
        errorView.setPadding(
                errorView.getPaddingLeft(),
                errorView.getPaddingTop(),
                errorView.getPaddingRight(),
                bottomInset
        );

        View emptyView = getEmptyView2();
        // The empty view is the only one that may be null, so it alone is checked.
        if (emptyView != null) {
            emptyView.setPadding(
                    emptyView.getPaddingLeft(),
                    emptyView.getPaddingTop(),
                    emptyView.getPaddingRight(),
                    bottomInset
            );
        }

        View progressContainer = getProgressContainer2();
        progressContainer.setPadding(
                progressContainer.getPaddingLeft(),
                progressContainer.getPaddingTop(),
                progressContainer.getPaddingRight(),
                bottomInset
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Index 1 must remain emptyDescription2, as laid out in the static block.
        KProperty emptyDescriptionProperty = viewProperties[1];
        TextView emptyDescription = (TextView) this.emptyDescription2.resolveFor(emptyDescriptionProperty, this);
        int emptyTextResId = R.string.blocked_users_placeholder_empty_descr2;
        Object[] emptyTextArgs = new Object[1];
        int profileLabelRes = R.string.menu_profile_block;
        String profileLabel = getString(profileLabelRes);
        emptyTextArgs[0] = profileLabel;

        // The block menu label is inserted into the placeholder, which is then coloured cherry via
        // SpanUtils.colorMarkup.
        String placeholder = getString(emptyTextResId, emptyTextArgs);
        int cherryColor = getResources().getColor(R.color.cherry);
        CharSequence styled = SpanUtils.colorMarkup(cherryColor, placeholder);
        emptyDescription.setText(styled);

        KProperty retryTextProperty = viewProperties[0];
        TextView retryTextView = (TextView) this.retryText.resolveFor(retryTextProperty, this);
        Object[] retryTextArgs = new Object[1];
        int sleepingFaceCode = 128564;
        // 128564 is above 0xFFFF, so toChars returns a surrogate pair.
        char[] sleepingFaceChars = Character.toChars(sleepingFaceCode);
        int contentRes = R.string.placeholder_error_content;
        retryTextArgs[0] = StringUtils.toEmojiString(sleepingFaceChars, sleepingFaceChars);
        String retryLabel = getString(contentRes, retryTextArgs);
        retryTextView.setText(retryLabel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until a presenter is attached. Once it is, each resume executes observe() again.
        BlockedUsersPresenter presenter = (BlockedUsersPresenter) getPresenterHolder().presenter;
        if (presenter != null) {
            RequestExecutor.execute(presenter.interactor.observe());
        }
    }

    static {
        // The names and getter signatures must match the WeakScopedLazy fields. The array order
        // fixes the indices used in onCreate.
        PropertyReference1Impl retryText = new PropertyReference1Impl(BlockedUsersActivity.class, "retryText", "getRetryText()Landroid/widget/TextView;", 0);
        PropertyReference1Impl emptyDescription2 = new PropertyReference1Impl(BlockedUsersActivity.class, "emptyDescription2", "getEmptyDescription2()Landroid/widget/TextView;", 0);
        viewProperties = new KProperty[] { retryText, emptyDescription2 };
        presenterFactory = new MultiKindAdapter(4);
    }
}
