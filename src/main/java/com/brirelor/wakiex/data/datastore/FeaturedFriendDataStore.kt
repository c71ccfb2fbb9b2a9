/*
 * Wraps the excluded-featured-friends requests of WsMessageHandler. Each call builds a params
 * object and returns the handler's Observable directly, with no local state.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.data.model.SearchQueryParams
import com.brirelor.wakiex.data.model.UserIdsParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

class FeaturedFriendDataStore constructor(
        private val wsMessageHandler: WsMessageHandler
) : IFeaturedFriendDataStore {

    /**
     * The caller supplies only lastId and limit, and every page of this list is requested with the
     * direction fixed to DESC.
     */
    override fun getExcludedFeaturedFriendList(lastId: String?, limit: Int): Observable<List<User>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_EXCLUDED_FEATURED_FRIEND_LIST, PaginationParams(lastId, limit, Direction.DESC))
    }

    /**
     * Add and remove send a whole list of user ids in one UserIdsParams and yield
     * Observable<Void>, so success carries no value.
     */
    override fun addExcludedFeaturedFriends(userIds: List<String>): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.ADD_EXCLUDED_FEATURED_FRIENDS, UserIdsParams(userIds))
    }

    override fun removeExcludedFeaturedFriends(userIds: List<String>): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.REMOVE_EXCLUDED_FEATURED_FRIENDS, UserIdsParams(userIds))
    }

    override fun searchFeatureFriendsForExclude(query: String): Observable<List<User>> {
        return wsMessageHandler.executeRequest(ApiAction.SEARCH_FEATURED_FRIENDS_TO_EXCLUDE, SearchQueryParams(query))
    }
}
