package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.data.datastore.ClubsDataStoreImpl$inviteUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.ClubInviteParams;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.club.ClubUserInvite;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.ActionBar;
import unnamed.ApiRequestType;
import unnamed.AppComponent;
import unnamed.AppComponentDependency;
import unnamed.BaseListFragment;
import unnamed.ClubInviteActionsListener;
import unnamed.ClubInvitesAdapter;
import unnamed.ClubInvitesDelegate;
import unnamed.ClubInvitesHelper;
import unnamed.ClubInvitesModule;
import unnamed.ClubInvitesPresenter;
import unnamed.ClubsRemoteDataSource;
import unnamed.ClubsRepositoryImpl;
import unnamed.CollectionUtils;
import unnamed.EdgeInsets;
import unnamed.Injector;
import unnamed.InsetsUtils;
import kotlin.reflect.KProperty;
import unnamed.ListAdapter2;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.PresenterFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.RxUtils;
import unnamed.ScopedProvider;
import unnamed.StringUtils;
import unnamed.WeakScopedLazy;
import androidx.core.view.WindowInsetsCompat;
import unnamed.WindowInsetsHolder;

/**
 * Lists invite candidates for one club. The presenter receives row actions, and the add menu item
 * sends the selected invites.
 */
public final class ClubInvitesActivity extends BaseListFragment {

    public static final ClubInvitesHelper helper = new ClubInvitesHelper(6);

    public static final String argClub = "ARG_CLUB";

    public final int layoutId = R.layout.activity_club_invites;

    @Override
    public boolean isToolbarTransparent() {
        return false;
    }

    @Override
    public Object getHost() {
        return this;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The club extra is required. If ARG_CLUB is missing, this throws NullPointerException
        // before any presenter exists.
        final Parcelable parcelableExtra = Objects.requireNonNull(getIntent().getParcelableExtra(argClub));
        final ClubItem club = (ClubItem) parcelableExtra;
        final AppComponent component = Injector.getAppComponent(this);
        final ClubInvitesModule module = new ClubInvitesModule(10, club);
        final AppComponentDependency first = new AppComponentDependency(component, 19);
        final AppComponentDependency second = new AppComponentDependency(component, 18);
        final AppComponentDependency third = new AppComponentDependency(component, 20);
        return (ClubInvitesPresenter) ((ScopedProvider) ScopedProvider.create(
                new PresenterFactory(module, first, second, third, 0))).get();
    }

    @Override
    public ListAdapter2 createAdapter() {
        // The adapter needs the recycler view, and requireNonNull throws if it is not available
        // yet.
        final ClubInvitesAdapter adapter = new ClubInvitesAdapter(Objects.requireNonNull(getRecyclerView2()));
        // The presenter must implement ClubInviteActionsListener, or this cast throws
        // ClassCastException.
        adapter.listener = (ClubInviteActionsListener) getPresenterHolder().presenter;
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
        // padding.
        int bottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);

        // The same bottom padding goes to every state view, so the content lines up whichever one
        // is visible.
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

        if (getSupportActionBar() != null) {
            getSupportActionBar().v(R.string.club_invites_screen_title_new);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().t(R.string.club_info_invite_members_descr);
        }

        // Index 0 of viewDelegates is the retryText property, so this index must follow the array
        // order below.
        KProperty delegate = viewDelegates[0];
        final TextView retryTextView = (TextView) retryText.getValue(delegate, this);
        // sleeping face emoji
        final char[] chars = Character.toChars(128564);
        final String text = getString(R.string.placeholder_error_club_invites, StringUtils.charsToString(chars, chars));
        retryTextView.setText(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // The item is kept so its visibility can change later. addVisible is applied here because
        // it may have been set before the menu existed.
        addMenuItem = menu.findItem(R.id.action_add);
        if (addMenuItem != null) {
            addMenuItem.setVisible(addVisible);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_add) {
            final ClubInvitesPresenter host = (ClubInvitesPresenter) getPresenterHolder().presenter;
            // The sending flag blocks a second request while one is running. It is set before the
            // request starts.
            if (host != null && !host.sending) {
                host.sending = true;

                ClubInvitesActivity view = (ClubInvitesActivity) host.view;
                // When the view is null, only the flag changes and no loading state is shown.
                if (view != null) view.setLoading(true);

                final List<ClubUserInvite> invitesToSend = new ArrayList<>();
                // This keeps the invites whose id is in selectedIds, in host.invites order. An
                // empty selection still sends a request with an empty id list.
                for (ClubUserInvite invite : host.invites) {
                    if (host.selectedIds.contains(invite.getId())) {
                        invitesToSend.add(invite);
                    }
                }

                // collect the selected users' ids and send the invites
                List<String> invitedUserIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(invitesToSend,
                        10));
                for (ClubUserInvite clubUserInvite : invitesToSend) {
                    // The params carry user ids, not invite ids.
                    invitedUserIds.add(clubUserInvite.getUser().getId());
                }
                final String clubId = host.club.getId();
                final ClubsRepositoryImpl repository = (ClubsRepositoryImpl) host.clubsRepository;
                RxUtils.subscribe(((ClubsRemoteDataSource) repository.dataSource).apiClient.request(
                                ApiRequestType.SEND_CLUB_INVITE,
                                new ClubInviteParams(clubId, invitedUserIds),
                                true,
                                new ClubsDataStoreImpl$inviteUser$$inlined$executeRequest$default$1()),
                        new ClubInvitesDelegate(host, 0),
                        new ClubInvitesDelegate(host, 1),
                        null, false, false, false, 124);
            }
            // The tap is consumed even when a send is already running, in which case it does
            // nothing.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public MenuItem addMenuItem;
    public boolean addVisible;

    /**
     * The order is fixed: onCreate reads index 0 as retryText.
     */
    public static final KProperty[] viewDelegates = new KProperty[]{new PropertyReference1Impl(ClubInvitesActivity.class,
            "retryText",
            "getRetryText()Landroid/widget/TextView;", 0)};
    public final WeakScopedLazy retryText = MiscUtils.bindView(this, R.id.retry_text);
}
