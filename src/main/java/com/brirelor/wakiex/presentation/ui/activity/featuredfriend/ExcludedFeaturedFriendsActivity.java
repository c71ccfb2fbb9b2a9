package com.brirelor.wakiex.presentation.ui.activity.featuredfriend;

import kotterknife.KotterKnifeKt;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;

import androidx.appcompat.app.ActionBar;
import unnamed.ActionExpandListener;
import unnamed.AppCallbacks;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import unnamed.BaseListFragment;
import unnamed.ChatRepository;
import unnamed.ComponentFactory;
import unnamed.DeferredCreator;
import unnamed.DependencyProvider3;
import unnamed.ExcludedFeaturedFriendsPresenter;
import unnamed.ExcludedFeaturedFriendsPresenterImpl;
import unnamed.ExcludedFriendsAdapter;
import unnamed.ClosedState;
import unnamed.FeaturedFriendSearchEvent;
import unnamed.FeaturedFriendsAdapter;
import unnamed.JobKey;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ScopedProvider;
import unnamed.SearchTextListener;
import unnamed.StringUtils;
import kotlin.properties.ReadOnlyProperty;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

/**
 * Screen listing excluded featured friends. The main list comes from the base class, and a second
 * list shows search results. Bottom insets are applied to every content view.
 */
public final class ExcludedFeaturedFriendsActivity extends BaseListFragment {
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(ExcludedFeaturedFriendsActivity.class, "retryText", "getRetryText()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ExcludedFeaturedFriendsActivity.class, "mainContentView", "getMainContentView()Landroid/view/View;", 0), new PropertyReference1Impl(ExcludedFeaturedFriendsActivity.class, "searchRecyclerView", "getSearchRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0)};
    public static final JobKey sharedFactory = new JobKey(7);
    public MenuItem menuItem;
    public final ReadOnlyProperty retryText$delegate = KotterKnifeKt.bindView(this, R.id.retry_text);
    public final ReadOnlyProperty mainContentView$delegate = KotterKnifeKt.bindView(this, R.id.main_content);
    public final ReadOnlyProperty searchRecyclerView$delegate = KotterKnifeKt.bindView(this, R.id.search_list);
    public final int layoutResId = R.layout.activity_excluded_featured_friends;
    public final boolean hasMoreItems = true;
    /**
     * Builds the adapter for the search-results list on first use. onCreate triggers that when it
     * attaches the adapter.
     */
    public final Lazy adapterLazy2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DeferredCreator(21, this));
    public final ChatRepository disposables = ChatRepository.create();
    public final FeaturedFriendSearchEvent defaultState = ClosedState.INSTANCE;

    @Override
    public final int getLayoutResId() {
        return this.layoutResId;
    }

    public final RecyclerView getSearchRecyclerView() {
        return (RecyclerView) this.searchRecyclerView$delegate.getValue(this, $$delegatedProperties[2]);
    }

    @Override
    public final boolean hasMoreItems() {
        return this.hasMoreItems;
    }

    @Override
    public final boolean isAdapterEmpty() {
        // Only the main list's adapter counts toward emptiness. Search results never make the
        // screen non-empty.
        return getAdapter2().getItemCount() == 0;
    }

    @Override
    public final EndlessRecyclerAdapter createAdapter() {
        // The presenter from getPresenterHost must be an ExcludedFeaturedFriendsPresenter, or this
        // cast throws.
        RecyclerView recyclerView = getRecyclerView2();
        MvpPresenter presenter = getPresenter().presenter;
        return new ExcludedFriendsAdapter(recyclerView, (ExcludedFeaturedFriendsPresenter) presenter);
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(R.string.setting_title_excluded_featured_friends);
        }
        TextView retryText = (TextView) this.retryText$delegate.getValue(this, $$delegatedProperties[0]);
        // U+1F634, the sleeping face emoji
        char[] sleepingFace = Character.toChars(128564);
        String string = getString(R.string.placeholder_error_content, StringUtils.fromChars(sleepingFace, sleepingFace));
        retryText.setText(string);
        // The search list gets its own layout manager and the lazily built adapter. It starts GONE
        // (8), so only the main list shows at first.
        getSearchRecyclerView().setLayoutManager(new LinearLayoutManager());
        getSearchRecyclerView().setAdapter((FeaturedFriendsAdapter) this.adapterLazy2.getValue());
        getSearchRecyclerView().setVisibility(8);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_excluded_featured_friends, menu);
        MenuItem findItem = menu.findItem(R.id.search);
        View actionView = findItem.getActionView();
        // The menu's search item must declare a SearchView as its action view, or this cast
        // throws.
        SearchView searchView = (SearchView) actionView;
        findItem.setOnActionExpandListener(new ActionExpandListener(3, this));
        searchView.setQueryHint(getString(R.string.searchview_fav_hint));
        searchView.setOnQueryTextListener(new SearchTextListener(15, this));
        // Kept so the search item can be reached after the menu is built.
        this.menuItem = findItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow acts exactly like Back. Every other item goes to the base class.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat insetsEvent, Float height) {
        WindowInsetsCompat insetsCompat = insetsEvent;
        Insets selectInsets = insetsCompat.getInsets(519);
        // The larger of the two bottom insets wins. For example, 48 and 300 give 300. Only the
        // bottom padding changes; left, top and right are kept.
        int bottomInsets = Math.max(selectInsets.bottom, insetsCompat.getInsets(8).bottom);
        RecyclerView searchRecyclerView = getSearchRecyclerView();
        searchRecyclerView.setPadding(searchRecyclerView.getPaddingLeft(), searchRecyclerView.getPaddingTop(), searchRecyclerView.getPaddingRight(), bottomInsets);
        RecyclerView recyclerView = getRecyclerView2();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomInsets);
        View errorView = getErrorView4();
        errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop(), errorView.getPaddingRight(), bottomInsets);
        View emptyView = getEmptyView4();
        // The empty view may be null. The error view and progress container are used without a
        // check.
        if (emptyView != null) {
            emptyView.setPadding(emptyView.getPaddingLeft(), emptyView.getPaddingTop(), emptyView.getPaddingRight(), bottomInsets);
        }
        View progressContainer = getProgressContainer4();
        progressContainer.setPadding(progressContainer.getPaddingLeft(), progressContainer.getPaddingTop(), progressContainer.getPaddingRight(), bottomInsets);
    }

    @Override
    public final MvpPresenter getPresenterHost() {
        AppComponent appComponent = MiscUtils.getAppComponent(this);
        AppCallbacks callbacks = new AppCallbacks(7);
        DependencyProvider3 provider = new DependencyProvider3(appComponent, 12);
        DependencyProvider3 provider2 = new DependencyProvider3(appComponent, 11);
        DependencyProvider3 provider3 = new DependencyProvider3(appComponent, 10);
        return (ExcludedFeaturedFriendsPresenterImpl) ((ScopedProvider) ScopedProvider.create(new ComponentFactory(callbacks, provider, provider2, provider3, 6))).get();
    }

    @Override
    public final Object getPresenterKey() {
        // The presenter is keyed to this instance.
        return this;
    }
}
