/*
 * Supplies friends to the paged list from one fetched list held in memory. The first page fetch
 * runs a FriendsListCommand, sorts the result by name ignoring case, and caches it. Later fetches
 * only filter that cache by the name set through setNameFilter. createIterator returns the same
 * iterator every time, moving its offset to match the requested page, and items are keyed by
 * getFbId.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.content.Context;

import com.brirelor.android.legacy.api.invite.Friend;
import com.brirelor.android.legacy.api.invite.FriendsListCommand;
import com.brirelor.android.legacy.api.invite.FriendsResponse;
import com.brirelor.android.legacy.core.PageIterator;
import com.brirelor.android.legacy.core.ResourcePager;
import com.brirelor.android.legacy.util.LogUtils;
import com.brirelor.android.legacy.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendsPager extends ResourcePager<Friend> {

    Context context;
    String nameFilter;
    /**
     * Null until the first fetch; once set, no later fetch calls the server again.
     */
    List<Friend> friends = null;
    String userId;

    public FriendsPager(Context context) {
        this.context = context;
        // Marks that more data exists before anything has been fetched.
        hasMore = true;
    }

    @Override
    protected Object getKey(Friend item) {
        return getFriendKey(item);
    }

    @Override
    public PageIterator<Friend> createIterator(int pageOffset, int pageSize) {
        // Offsets below 1 leave the offset unchanged; for example, offset 3 moves it to 2 *
        // PageIterator.pageSize.
        if (pageOffset >= 1) {
            friendPageIterator.setOffset((pageOffset - 1) * PageIterator.pageSize);
        }

        return friendPageIterator;
    }

    protected Object getFriendKey(Friend friend) {
        return friend.getFbId();
    }

    /**
     * One shared iterator; its fetchPage ignores start and size and returns the whole filtered
     * list.
     */
    PageIterator<Friend> friendPageIterator = new PageIterator<Friend>() {
        @Override
        protected Collection<Friend> fetchPage(int start, int size) {
            LogUtils.debug(FriendsPager.class.getName(), "friendPageIterator.nextInternal: " + nameFilter);

            List<Friend> friends;

            if (FriendsPager.this.friends != null) {
                friends = filterByName(FriendsPager.this.friends);
            } else {
                FriendsListCommand getFriendsCommand = new FriendsListCommand(context);
                getFriendsCommand.setFilter(userId);

                FriendsResponse response = (FriendsResponse) getFriendsCommand.execute();
                FriendsPager.this.friends = response.getFriends();
                // Sorted in place once, so the cache and every filtered list built from it stay in
                // name order.
                Collections.sort(FriendsPager.this.friends, new Comparator<Friend>() {
                    @Override
                    public int compare(Friend lhs, Friend rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                friends = filterByName(FriendsPager.this.friends);
            }

            return friends;
        }
    };

    private List<Friend> filterByName(List<Friend> friends) {
        List<Friend> filteredFriends;
        // A blank filter returns the cached list itself, not a copy.
        if (StringUtils.isBlank(nameFilter)) {
            filteredFriends = friends;
        } else {
            filteredFriends = new ArrayList<>();
            for (Friend friend: friends) {
                String friendName = friend.getName();

                if (friendName.contains(" ")) {
                    // Limit 2 splits at the first space only; "Ann Mary Lee" gives "Ann" and "Mary
                    // Lee", so the filter must match the start of the first word or of the rest.
                    String[] parts = friendName.split(" ", 2);

                    // regionMatches with ignoreCase true is a case-insensitive prefix test; a
                    // filter longer than the part never matches.
                    if (parts[0].regionMatches(true, 0, nameFilter, 0, nameFilter.length()) ||
                            parts[1].regionMatches(true, 0, nameFilter, 0, nameFilter.length())) {
                        filteredFriends.add(friend);
                    }
                } else {
                    if (friendName.regionMatches(true, 0, nameFilter, 0, nameFilter.length())) {
                        filteredFriends.add(friend);
                    }
                }
            }
        }
        return filteredFriends;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }
}
