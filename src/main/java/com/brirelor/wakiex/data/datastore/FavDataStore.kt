/*
 * Sends favourites requests over a WsMessageHandler and exposes one pushed event stream. Each
 * request method pairs a fixed ApiAction with a params object built from its arguments and returns
 * the handler's Observable unchanged, so nothing runs here beyond building params. The declared
 * return type states what the caller expects back. The class keeps no state of its own; the
 * handler is its only dependency, and its methods need no order of calls.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.AddToFavesParams
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.SearchQueryParams
import com.brirelor.wakiex.data.model.UserIdPaginationParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.UserFav
import rx.Observable

class FavDataStore constructor(
        private val wsMessageHandler: WsMessageHandler
) : IFavDataStore {

    /**
     * note may be null and is passed into AddToFavesParams as is.
     */
    override fun addFav(userId: String, note: String?): Observable<UserFav> {
        return wsMessageHandler.executeRequest(ApiAction.FAVES_ADD, AddToFavesParams(userId, note))
    }

    override fun removeFav(userId: String): Observable<UserFav> {
        return wsMessageHandler.executeRequest(ApiAction.FAVES_REMOVE, UserIdParams(userId))
    }

    override fun confirmFavRequest(userId: String): Observable<UserFav> {
        return wsMessageHandler.executeRequest(ApiAction.FAVES_CONFIRM, UserIdParams(userId))
    }

    override fun declineFavRequest(userId: String): Observable<UserFav> {
        return wsMessageHandler.executeRequest(ApiAction.FAVES_DECLINE, UserIdParams(userId))
    }

    /**
     * getFavList and getFavedList build the same UserIdPaginationParams and differ only in the
     * ApiAction sent.
     */
    override fun getFavList(userId: String, lastId: String?, limit: Int, direction: Direction): Observable<List<UserFav>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_FAV_LIST, UserIdPaginationParams(userId, lastId, limit, direction))
    }

    override fun getFavedList(userId: String, lastId: String?, limit: Int, direction: Direction): Observable<List<UserFav>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_FAVED_LIST, UserIdPaginationParams(userId, lastId, limit, direction))
    }

    override fun findOwnFaves(query: String): Observable<List<UserFav>> {
        return wsMessageHandler.executeRequest(ApiAction.FIND_OWN_FAVES, SearchQueryParams(query))
    }

    override fun findOwnFaved(query: String): Observable<List<UserFav>> {
        return wsMessageHandler.executeRequest(ApiAction.FIND_OWN_FAVED, SearchQueryParams(query))
    }

    /**
     * This stream comes from the handler's eventUpdates rather than from a request. Only messages
     * whose action is the same reference as FAVE_SUGGESTED pass, and content of another type would
     * make the cast throw, ending the stream with an error.
     */
    override fun getFaveSuggestedEvents(): Observable<FaveSuggestedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action === ApiAction.FAVE_SUGGESTED }
                .map { it.content as FaveSuggestedEvent }
    }
}
