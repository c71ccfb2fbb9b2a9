/*
 * Forwards like, unlike and reaction queries to the like data store, adding only a fixed
 * descending direction to the paged liker and reaction lists. Paging uses a from cursor string and
 * a count; a null from is passed on as is.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.ILikeDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.ILikeRepository
import rx.Observable

class LikeRepository(
    private val likeDataStore: ILikeDataStore
) : ILikeRepository {

    override fun likeEntity(
        id: String, markContentType: MarkContentType, reaction: ReactionType?
    ): Observable<Void> {
        return likeDataStore.likeEntity(id, markContentType, reaction)
    }

    override fun unlikeEntity(id: String, markContentType: MarkContentType): Observable<Void> {
        return likeDataStore.unlikeEntity(id, markContentType)
    }

    override fun getLikers(
        contentId: String, contentType: MarkContentType, from: String?, count: Int
    ): Observable<EntityList<User>> {
        return likeDataStore.getLikers(contentId, contentType, from, count, Direction.DESC)
    }

    /**
     * reactionFilter may be null and is forwarded unchanged, like from.
     */
    override fun getReactions(
        contentId: String,
        contentType: MarkContentType,
        reactionFilter: ReactionType?,
        from: String?,
        count: Int
    ): Observable<EntityList<LikeReaction>> {
        // Direction.DESC is fixed here, so callers cannot request ascending order.
        return likeDataStore.getReactions(contentId, contentType, reactionFilter, from, count,
            Direction.DESC)
    }

    override fun getLikeUpdatedEvents(): Observable<LikeUpdatedEvent> {
        return likeDataStore.getLikeUpdatedEvents()
    }

}
