/*
 * Shows the users excluded from featured friends, and lets the user search for more to exclude.
 * The list, its adapter and its layout manager come from the EntityListActivity base through the
 * create methods. Searching runs in a loop. The toolbar search item and its SearchView push
 * SearchingState values into a PublishSubject, and the presenter reads them through
 * observeSearchingState. The presenter then sends results back through changeSearchResults and
 * opens or closes the search through changeSearchingState. That last call does nothing until
 * onCreateOptionsMenu has stored the menu item. Window insets arriving at the main list set the
 * bottom padding of every scrolling or placeholder view.
 */
package com.brirelor.wakiex.presentation.ui.activity.featuredfriend;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.dagger.component.featuredfriend.DaggerExcludedFeaturedFriendsComponent;
import com.brirelor.wakiex.presentation.dagger.module.featuredfriend.ExcludedFeaturedFriendsModule;
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsView;
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract.SearchingState;
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.featuredfriend.ExcludedFeaturedFriendsAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.featuredfriend.FeaturedFriendForExcludeAdapter;

import java.util.List;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotterknife.KotterKnifeKt;
import rx.Observable;
import rx.subjects.PublishSubject;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

public final class ExcludedFeaturedFriendsActivity extends EntityListActivity<User, IExcludedFeaturedFriendsView, IExcludedFeaturedFriendsPresenter> implements IExcludedFeaturedFriendsView {
    /**
     * Each index ties one delegate below to its getter: 0 is the retry text, 1 the main content
     * and 2 the search list. Reordering this array without changing the getters would make a
     * getter read the wrong view.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(ExcludedFeaturedFriendsActivity.class, "retryText", "getRetryText()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ExcludedFeaturedFriendsActivity.class, "mainContentView", "getMainContentView()Landroid/view/View;", 0), new PropertyReference1Impl(ExcludedFeaturedFriendsActivity.class, "searchRecyclerView", "getSearchRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0)};
    /**
     * Stays null until onCreateOptionsMenu runs; changeSearchingState checks for that.
     */
    public MenuItem menuItem;
    public final ReadOnlyProperty retryText$delegate = KotterKnifeKt.bindView(this, R.id.retry_text);
    public final ReadOnlyProperty mainContentView$delegate = KotterKnifeKt.bindView(this, R.id.main_content);
    public final ReadOnlyProperty searchRecyclerView$delegate = KotterKnifeKt.bindView(this, R.id.search_list);
    /**
     * Handed to the base class through getLayoutResId.
     */
    public final int layoutResId = R.layout.activity_excluded_featured_friends;
    /**
     * Builds the adapter for the search-results list on first use. onCreate triggers that when it
     * attaches the adapter. A tapped result goes to the presenter.
     */
    public final Lazy<FeaturedFriendForExcludeAdapter> searchAdapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new FeaturedFriendForExcludeAdapter(user -> {
        // With no presenter, a tapped result is ignored.
        IExcludedFeaturedFriendsPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.featuredFriendForExcludeClicked(user);
        }
        // Unit is the return value the Kotlin function type requires.
        return Unit.INSTANCE;
    }));
    /** The search item reports typing, submitting and closing here; the presenter observes it. */
    public final PublishSubject<SearchingState> searchQuerySubject = PublishSubject.create();

    @Override
    public final int getLayoutResId() {
        return this.layoutResId;
    }

    public final RecyclerView getSearchRecyclerView() {
        // Uses delegate index 2, the search list.
        return (RecyclerView) this.searchRecyclerView$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final View getMainContentView() {
        return (View) this.mainContentView$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    public final EndlessRecyclerAdapter<User, ?> createAdapter() {
        // The rows' actions go to the presenter, which exists once onCreate has run.
        return new ExcludedFeaturedFriendsAdapter(getRecyclerView(), getPresenter());
    }

    @Override
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public IExcludedFeaturedFriendsPresenter initializePresenter() {
        // The presenter's dependencies come from the app component, plus a module that takes no
        // arguments.
        return DaggerExcludedFeaturedFriendsComponent.builder()
                .appComponent(getAppComponent())
                .excludedFeaturedFriendsModule(new ExcludedFeaturedFriendsModule())
                .build()
                .getPresenter();
    }

    @Override
    public IExcludedFeaturedFriendsView provideView() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both action bar blocks null-check separately; either does nothing when the theme has no
        // action bar.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.setting_title_excluded_featured_friends);
        }
        TextView retryText = (TextView) this.retryText$delegate.getValue(this, $$delegatedProperties[0]);
        // U+1F634, the sleeping face emoji
        char[] sleepingFace = Character.toChars(128564);
        // The emoji string fills the format argument of the placeholder resource.
        String string = getString(R.string.placeholder_error_content, new String(sleepingFace));
        retryText.setText(string);
        getSearchRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Reading the lazy value here builds the adapter, so later calls to changeSearchResults
        // update this same instance.
        getSearchRecyclerView().setAdapter(this.searchAdapterLazy.getValue());
        // The results list stays hidden until the search item expands.
        getSearchRecyclerView().setVisibility(View.GONE);

        // Only the main list has this listener, but onApplyInsets pads all the related views. The
        // insets are returned unconsumed so that other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getRecyclerView(), (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_excluded_featured_friends, menu);
        // The menu must contain an item with id search whose action view is a SearchView, or these
        // lines fail.
        MenuItem findItem = menu.findItem(R.id.search);
        View actionView = findItem.getActionView();
        SearchView searchView = (SearchView) actionView;
        // An expanded search shows the results list over the main content; collapsing brings the
        // main content back.
        findItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                getMainContentView().setVisibility(View.GONE);
                getSearchRecyclerView().setVisibility(View.VISIBLE);
                // An empty Typing state on expand lets the presenter start from a blank query.
                searchQuerySubject.onNext(new SearchingState.Typing(""));
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                getSearchRecyclerView().setVisibility(View.GONE);
                getMainContentView().setVisibility(View.VISIBLE);
                // Closed tells the presenter the search has ended, unlike an empty Typing state.
                searchQuerySubject.onNext(SearchingState.Closed.INSTANCE);
                return true;
            }
        });
        searchView.setQueryHint(getString(R.string.searchview_fav_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both text callbacks return true, so the SearchView does not run its own default
                // handling.
                searchQuerySubject.onNext(new SearchingState.Submitted(query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuerySubject.onNext(new SearchingState.Typing(newText));
                return true;
            }
        });
        // Stored only after the listeners are set, so changeSearchingState triggers the full
        // expand or collapse behaviour.
        this.menuItem = findItem;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here, and it acts the same as Back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    public final void onApplyInsets(WindowInsetsCompat insetsEvent) {
        WindowInsetsCompat insetsCompat = insetsEvent;
        Insets selectInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // The bottom padding is the larger of the system-bar inset and the keyboard inset. For
        // example, a 48px navigation bar with a 300px keyboard gives 300; with the keyboard closed
        // the IME inset is 0, which gives 48.
        int bottomInsets = Math.max(selectInsets.bottom, insetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom);
        RecyclerView searchRecyclerView = getSearchRecyclerView();
        searchRecyclerView.setPadding(searchRecyclerView.getPaddingLeft(), searchRecyclerView.getPaddingTop(), searchRecyclerView.getPaddingRight(), bottomInsets);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomInsets);
        // The error view and the progress container are used without a null check, so the layout
        // must contain both; the empty view is optional.
        View errorView = findViewById(R.id.error_view);
        errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop(), errorView.getPaddingRight(), bottomInsets);
        View emptyView = findViewById(android.R.id.empty);
        if (emptyView != null) {
            emptyView.setPadding(emptyView.getPaddingLeft(), emptyView.getPaddingTop(), emptyView.getPaddingRight(), bottomInsets);
        }
        View progressContainer = findViewById(R.id.progressContainer);
        progressContainer.setPadding(progressContainer.getPaddingLeft(), progressContainer.getPaddingTop(), progressContainer.getPaddingRight(), bottomInsets);
    }

    /**
     * The own profile, when boosted, opens a choice dialog instead of the profile screen.
     */
    @Override
    public void openUserProfileScreen(User user, Profile profile) {
        // The own profile is recognised by comparing the tapped user's id with the profile's id.
        if (user.getId().equals(profile.getId()) && profile.isBoosted()) {
            new AlertDialog.Builder(this)
                    .setItems(R.array.profile_opener_dialog_items,
                            (dialog, which) -> UserProfileActivity.Companion.start(this, user, null))
                    .setCancelable(true)
                    .show();
        } else {
            UserProfileActivity.Companion.start(this, user, null);
        }
    }

    @Override
    public Observable<SearchingState> observeSearchingState() {
        // The subject is exposed typed as an Observable, so callers see only the stream.
        return searchQuerySubject;
    }

    /** The header's add button opens the search; picking a result closes it. */
    @Override
    public void changeSearchingState(boolean searching) {
        // Requests that arrive before the menu exists are dropped and are not replayed later.
        if (menuItem == null) {
            return;
        }
        if (searching) {
            // Expanding or collapsing fires the expand listener, which swaps the visible lists and
            // emits a state to the presenter.
            menuItem.expandActionView();
        } else {
            menuItem.collapseActionView();
        }
    }

    @Override
    public void changeSearchResults(List<? extends User> users) {
        // Hands the presenter's result list to the lazily built search adapter.
        searchAdapterLazy.getValue().setUserList(users);
    }

    /**
     * The cast relies on createAdapter having produced an ExcludedFeaturedFriendsAdapter.
     */
    @Override
    public void actionsAvailabilityChanged(boolean actionAvailable) {
        ((ExcludedFeaturedFriendsAdapter) getAdapter()).setActionsAvailable(actionAvailable);
    }

    @Override
    public void showSearchingProgress(boolean show) {
        // Search progress reuses the action bar's progress indicator.
        setActionBarProgressBarVisibility(show);
    }
}
