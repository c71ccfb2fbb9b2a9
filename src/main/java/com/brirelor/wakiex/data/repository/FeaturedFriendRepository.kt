/*
 * Passes each call on the excluded featured-friends list straight to the featured-friend data
 * store, adding no caching, events or argument changes. The list is paged by an offset string and
 * a count, and the add and remove calls take several user ids at once and emit Void.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IFeaturedFriendDataStore
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository
import rx.Observable

class FeaturedFriendRepository(
        private val featuredFriendDataStore: IFeaturedFriendDataStore
) : IFeaturedFriendRepository {

    override fun getExcludedFeaturedFriendList(offset: String?, count: Int): Observable<List<User>> {
        return featuredFriendDataStore.getExcludedFeaturedFriendList(offset, count)
    }

    override fun addExcludedFeaturedFriends(userIds: List<String>): Observable<Void> {
        return featuredFriendDataStore.addExcludedFeaturedFriends(userIds)
    }

    override fun removeExcludedFeaturedFriends(userIds: List<String>): Observable<Void> {
        return featuredFriendDataStore.removeExcludedFeaturedFriends(userIds)
    }

    override fun searchFeatureFriendsForExclude(query: String): Observable<List<User>> {
        return featuredFriendDataStore.searchFeatureFriendsForExclude(query)
    }

}
