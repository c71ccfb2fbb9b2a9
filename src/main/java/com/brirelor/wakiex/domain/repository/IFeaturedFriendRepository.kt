/*
 * Manages exclusions from featured friends: adding or removing exclusions in batches by id list,
 * searching candidates, and paging through the excluded users.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

interface IFeaturedFriendRepository {

    fun addExcludedFeaturedFriends(usersId: List<String>): Observable<Void>

    fun removeExcludedFeaturedFriends(usersId: List<String>): Observable<Void>

    fun searchFeatureFriendsForExclude(query: String): Observable<List<User>>

    fun getExcludedFeaturedFriendList(pageToken: String?, pageSize: Int): Observable<List<User>>
}
