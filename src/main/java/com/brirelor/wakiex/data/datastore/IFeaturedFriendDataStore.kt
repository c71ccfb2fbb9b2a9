/*
 * Maintains users excluded from featured friends. It has a cursor-paged read with no Direction,
 * batch add and remove by user ids that report only completion or error, and a text search.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

interface IFeaturedFriendDataStore {

    fun getExcludedFeaturedFriendList(cursor: String?, limit: Int): Observable<List<User>>

    fun addExcludedFeaturedFriends(userIds: List<String>): Observable<Void>

    fun removeExcludedFeaturedFriends(userIds: List<String>): Observable<Void>

    fun searchFeatureFriendsForExclude(query: String): Observable<List<User>>
}
