/*
 * Shows a searchable list of friends and sends an invite for one friend at a time. A FriendsPager
 * created in onAttach supplies the rows. Each refresh reloads them through a loader that wraps the
 * base class loader; a refresh runs on resume, on a new filter, or after a successful add-friend
 * result. The list adapter calls back into inviteFriend, which starts a separate loader that runs
 * an invite command for that user id and records an analytics event. Injection in onCreate fills
 * analytics before inviteFriend can use it.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.api.invite.Friend;
import com.brirelor.android.legacy.api.invite.InviteFriendsCommand;
import com.brirelor.android.legacy.api.response.Response;
import com.brirelor.android.legacy.core.ResourcePager;
import com.brirelor.android.legacy.ui.PagedItemFragment;
import com.brirelor.android.legacy.ui.ThrowableLoader;
import com.brirelor.android.legacy.util.ErrorMessagesHelper;
import com.brirelor.android.legacy.util.LogUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * FriendsListFragment class represent screen to select invite friendsIds.
 */
public class FriendsListFragment extends PagedItemFragment<Friend> implements SearchView.OnQueryTextListener,
        FilterableList,
        IInviteFriend {

    /**
     * Created in onAttach and reused for every load; it caches the fetched friends, so later loads
     * and filters do not repeat the request.
     */
    protected FriendsPager pager;

    /**
     * Last text passed to filter; the pager holds the copy that is actually applied.
     */
    protected String filterText;

    /**
     * Activity request code checked in onActivityResult; a RESULT_OK result with this code reloads
     * the list.
     */
    protected static final int ADD_FRIEND_REQUEST_CODE = 1;
    /**
     * Loader id for invite requests, separate from the list loader.
     */
    protected static final int CALLBACK_INVITE_FRIENDS = 2;

    @Inject Analytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the injected analytics field, which inviteFriend needs to track events.
        BrirelorApp.getInstance().injectObject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A new pager on each attach, using the hosting activity as its context.
        pager = new FriendsPager(getActivity());
    }

    @Override
    protected ResourcePager<Friend> getPager() {
        return pager;
    }

    @Override
    protected int getLayoutResId() {
        return 2131689866;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setEmptyText(getString(2131689872));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the list reflects changes made while the fragment was
        // hidden.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the base class tears down the view, so the list no longer
        // points at it.
        setListAdapter((ListAdapter) null);

        super.onDestroyView();
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);

        int padding = getResources().getDimensionPixelSize(2131427369);
        listView.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected int getErrorMessageResId(Exception e) {
        return ErrorMessagesHelper.resolveErrorMessage(e, 2131689859);
    }

    @Override
    protected SingleTypeAdapter createAdapter(List<Friend> items) {
        // Passes this fragment as the IInviteFriend, so the adapter's invite actions reach
        // inviteFriend.
        return new FriendsListAdapter(getActivity(), items, this);
    }

    @Override
    public void filter(String filterText) {
        LogUtils.debug(FriendsListFragment.class.getName(), "setFilterText: " + filterText);
        this.filterText = filterText;

        // The pager applies the name to its cached list, so once friends are loaded the refresh
        // filters locally without a new request.
        pager.setNameFilter(filterText);
        refresh();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LogUtils.debug(FriendsListFragment.class.getName(), "onQueryTextSubmit: " + query);
        // These search listeners only log and return false, leaving the query to the search view's
        // default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        LogUtils.debug(FriendsListFragment.class.getName(), "onQueryTextChange: " + query);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.debug(FriendsListFragment.class.getName(), "onActivityResult: " + requestCode + ", " +
                "resultCode: " + resultCode);

        // Only a successful result for the add-friend request reloads; every result still goes to
        // the base class below.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_FRIEND_REQUEST_CODE) {
            refresh();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public Loader<List<Friend>> onCreateLoader(final int id, final Bundle args) {
        // The base loader is kept only for its loadData, which the wrapper below calls.
        final ThrowableLoader<List<Friend>> loader = (ThrowableLoader<List<Friend>>) super.onCreateLoader(id, args);

        setLoading(true);
        // The wrapper starts from the current items and uses the base loader only while the
        // fragment has an activity, returning an empty list once it is detached.
        return new ThrowableLoader<List<Friend>>(getActivity(), items) {
            @Override
            public List<Friend> loadData() {
                return loadFriends();
            }

            public List<Friend> loadFriends() {
                return getActivity() != null ? loader.loadData() : Collections.<Friend>emptyList();
            }
        };
    }

    @Override
    public void onPageLoadFinished(Loader<List<Friend>> loader, List<Friend> items) {
        super.onPageLoadFinished(loader, items);
    }

    /**
     * Callback for data loading
     */
    protected LoaderManager.LoaderCallbacks<Response> inviteCallbacks =
            new LoaderManager.LoaderCallbacks<Response>() {

                // Each invite turns on the loading state; onInviteFinished or onLoaderReset turns
                // it off.
                @Override
                public Loader<Response> onCreateLoader(int id, final Bundle args) {
                    setLoading(true);

                    return new ThrowableLoader<Response>(getActivity(), null) {
                        @Override
                        public Response loadData() {
                            return executeInvite();
                        }

                        public Response executeInvite() {
                            InviteFriendsCommand inviteCommand = new InviteFriendsCommand(getActivity());

                            // Reads the user id stored under "id" by inviteFriend; the two keys
                            // must match.
                            inviteCommand.addFriend(args.getString("id"));
                            return inviteCommand.execute();
                        }
                    };
                }

                @Override
                public void onLoadFinished(Loader<Response> loader, Response response) {
                    onInviteFinished(loader, response);
                }

                public void onInviteFinished(Loader<Response> loader, Response response) {
                    setLoading(false);

                    // Only a non-null failed response shows its first error; success and a null
                    // response show nothing.
                    if (response != null && !response.isSuccess()) {
                        Toast.makeText(getActivity(), response.getFirstError(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onLoaderReset(Loader<Response> loader) {
                    setLoading(false);
                }
            };

    @Override
    public void inviteFriend(String userId) {
        // Execute invite command to send invite request to server
        Bundle args = new Bundle(1);
        args.putString("id", userId);
        // restartLoader runs a new invite with the new args each time instead of reusing the last
        // loader's result.
        getLoaderManager().restartLoader(CALLBACK_INVITE_FRIENDS, args, inviteCallbacks);

        // Tracked when the invite starts, before the server answers, so failed invites are counted
        // too.
        analytics.trackInvite("friends_list_add_invite");
    }
}
