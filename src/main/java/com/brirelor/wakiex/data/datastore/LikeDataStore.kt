/*
 * Sends like and unlike actions and paged liker and reaction queries through the shared
 * WsMessageHandler, and derives a stream of like updates from its event feed. Every request pairs
 * one ApiAction with a params object, and the caller subscribes to the Observable that comes back.
 * The update stream holds no state of its own: it filters the handler's eventUpdates, so it only
 * emits while that feed is live.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GetLikersPaginationParams
import com.brirelor.wakiex.data.model.GetReactionsParams
import com.brirelor.wakiex.data.model.MarkParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

class LikeDataStore(
        private val wsMessageHandler: WsMessageHandler
) : ILikeDataStore {

    override fun likeEntity(id: String, markContentType: MarkContentType, type: ReactionType?): Observable<Void> {
        // A null reaction type is forwarded as it is inside MarkParams.
        return wsMessageHandler.executeRequest(ApiAction.SET_LIKE, MarkParams(id, markContentType, type))
    }

    override fun unlikeEntity(id: String, markContentType: MarkContentType): Observable<Void> {
        // Unlike reuses MarkParams with the reaction type forced to null, since removing a mark
        // needs only the content id and content type.
        return wsMessageHandler.executeRequest(ApiAction.UNSET_LIKE, MarkParams(id, markContentType, null))
    }

    override fun getLikers(
            contentId: String,
            contentType: MarkContentType,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<EntityList<User>> {
        // Cursor paging: a null cursor is passed as it is, and limit and direction are forwarded
        // unchanged for the server to apply.
        return wsMessageHandler.executeRequest(ApiAction.GET_LIKERS,
                GetLikersPaginationParams(contentId, contentType, cursor, limit, direction))
    }

    override fun getReactions(
            contentId: String,
            contentType: MarkContentType,
            type: ReactionType?,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<EntityList<LikeReaction>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_REACTIONS,
                GetReactionsParams(contentId, contentType, type, cursor, limit, direction))
    }

    override fun getLikeUpdatedEvents(): Observable<LikeUpdatedEvent> {
        // Only LIKE_UPDATED events pass the filter, and their content is cast with as. If an event
        // has that action but other content, the cast throws inside map, and RxJava turns that
        // into an onError that ends this stream.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.LIKE_UPDATED }
                .map { it.content as LikeUpdatedEvent }
    }

}
