package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.Club;

import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.AppComponent;
import unnamed.AppComponentBinding;
import unnamed.AppComponentDependency;
import unnamed.BaseListFragment;
import unnamed.ClubMembershipCompanion;
import unnamed.ClubMembershipRequestsModule;
import unnamed.ClubRequestsPresenter;
import unnamed.EdgeInsets;
import unnamed.Injector;
import unnamed.InsetsUtils;
import kotlin.reflect.KProperty;
import unnamed.ListAdapter2;
import unnamed.MembershipRequestActionsListener;
import unnamed.MembershipRequestAdapter;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PresenterFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.StringUtils;
import unnamed.WeakScopedLazy;
import androidx.core.view.WindowInsetsCompat;
import unnamed.WindowInsetsHolder;

/**
 * Lists pending membership requests for one club. It keeps new rows at the head in view when the
 * list is already at the top.
 */
public final class ClubMembershipRequestsActivity extends BaseListFragment {

    public static final ClubMembershipCompanion viewFactory = new ClubMembershipCompanion(6);

    public static final String argClubId = "ARG_CLUB_ID";
    public static final String argRequestCount = "ARG_REQUEST_COUNT";
    public static final String argClub = "ARG_CLUB";

    public final int layoutId = R.layout.activity_club_membership_requests;

    @Override
    public boolean isToolbarTransparent() {
        return false;
    }

    @Override
    public void updateItemsRange(int positionStart, int itemCount, boolean animate) {
        super.updateItemsRange(positionStart, itemCount, animate);

        // d0(0) is called only when the update starts at row 0 and the list cannot scroll up any
        // further. A user who has scrolled down keeps their place.
        if (positionStart == 0 && !getRecyclerView2().canScrollVertically(-1)) {
            getRecyclerView2().d0(0);
        }
    }

    @Override
    public Object getHost() {
        return this;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The club id is required and throws if missing. The club extra may be absent and stays
        // null, and the request count defaults to 0.
        final String clubId = Objects.requireNonNull(getIntent().getStringExtra(argClubId));
        final Club club = (Club) getIntent().getParcelableExtra(argClub);
        final int requestCount = getIntent().getIntExtra(argRequestCount, 0);
        final AppComponent component = Injector.getAppComponent(this);
        final ClubMembershipRequestsModule module = new ClubMembershipRequestsModule(clubId, club, requestCount);
        final AppComponentBinding first = new AppComponentBinding(component, 0);
        final AppComponentDependency second = new AppComponentDependency(component, 29);
        final AppComponentBinding third = new AppComponentBinding(component, 1);
        return (ClubRequestsPresenter) ((ScopedProvider) ScopedProvider.create(
                new PresenterFactory(module, first, second, third, 2))).get();
    }

    @Override
    public ListAdapter2 createAdapter() {
        final RecyclerView recyclerView = getRecyclerView2();
        final MembershipRequestActionsListener listener =
                (MembershipRequestActionsListener) getPresenterHolder().presenter;
        final MembershipRequestAdapter adapter = new MembershipRequestAdapter(
                Objects.requireNonNull(recyclerView));
        adapter.listener = listener;
        return adapter;
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager();
    }

    @Override
    public void onApplyWindowInsets(WindowInsetsHolder insetsHolder, Float statusBarHeight) {
        final WindowInsetsCompat windowInsets = insetsHolder.insets;
        final EdgeInsets systemInsets = windowInsets.getInsets(519);
        final EdgeInsets imeInsets = InsetsUtils.getInsets(systemInsets, windowInsets, 8);
        // The larger of the two bottom insets wins. For example, 48 and 300 give 300 as the
        // padding on every state view.
        int bottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);

        final View recyclerView = getRecyclerView2();
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomPadding);
        final View errorView = getErrorView4();
        errorView.setPadding(
                errorView.getPaddingLeft(),
                errorView.getPaddingTop(),
                errorView.getPaddingRight(),
                bottomPadding);
        final View emptyView = getEmptyView2();
        // The empty view may be absent; the other views are used without a check.
        if (emptyView != null) {
            emptyView.setPadding(
                    emptyView.getPaddingLeft(),
                    emptyView.getPaddingTop(),
                    emptyView.getPaddingRight(),
                    bottomPadding);
        }
        final View progressContainer = getProgressContainer2();
        progressContainer.setPadding(
                progressContainer.getPaddingLeft(),
                progressContainer.getPaddingTop(),
                progressContainer.getPaddingRight(),
                bottomPadding);
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Index 1 is emptyText and index 0 is retryText. These indexes must match the order of
        // viewDelegates.
        KProperty delegate = viewDelegates[1];
        final TextView emptyTextView = (TextView) emptyText.getValue(delegate, this);
        // OK hand emoji
        final char[] emptyChars = Character.toChars(128076);
        // This local shadows the emptyText field, so from here on the name means the string, not
        // the view.
        final String emptyText = getString(R.string.placeholder_empty_club_membership_requests, StringUtils.charsToString(emptyChars, emptyChars));
        emptyTextView.setText(emptyText);

        delegate = viewDelegates[0];
        final TextView retryTextView = (TextView) retryText.getValue(delegate, this);
        // sleeping face emoji
        final char[] errorChars = Character.toChars(128564);
        final String errorText = getString(R.string.placeholder_error_club_membership_requests, StringUtils.charsToString(errorChars, errorChars));
        retryTextView.setText(errorText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemAdded(int pos) {
        // pos is ignored and super always receives 0, so every added request is treated as
        // inserted at the head.
        super.onItemAdded(0);

        // The list scrolls back to the top only if it is already there, so a user who has scrolled
        // down is not moved.
        if (!getRecyclerView2().canScrollVertically(-1)) {
            getRecyclerView2().d0(0);
        }
    }

    public void setQuestion(String question) {
        final MembershipRequestAdapter adapter = (MembershipRequestAdapter) getAdapter2();
        // A null or empty question falls back to the default text, so question is never null past
        // this point.
        if (question == null || question.length() == 0) {
            question = getString(R.string.club_info_question_default);
        }

        final String oldQuestion = adapter.question;
        adapter.question = question;
        // The question row sits at position 0 alongside the data items, and nothing is notified
        // while there are no items. The first question inserts row 0; later changes of the text
        // send no notification.
        if (adapter.getDataItemCount() > 0) {
            if (oldQuestion == null && question != null) {
                adapter.notifyItemInserted(0);
            } else if (oldQuestion != null && question == null) {
                adapter.notifyItemRemoved(0);
            }
        }
    }

    /**
     * The order is fixed: index 0 is retryText and index 1 is emptyText, both read by index in
     * onCreate.
     */
    public static final KProperty[] viewDelegates = new KProperty[]{
            new PropertyReference1Impl(ClubMembershipRequestsActivity.class,
                    "retryText",
                    "getRetryText()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubMembershipRequestsActivity.class,
                    "emptyText",
                    "getEmptyText()Landroid/widget/TextView;", 0)
    };
    public final WeakScopedLazy retryText = MiscUtils.bindView(this, R.id.retry_text);
    public final WeakScopedLazy emptyText = MiscUtils.bindView(this, R.id.empty_text);
}
