/*
 * Declares the like contract: a stream of like updates, paged reactions that can be filtered by
 * ReactionType, paged likers, and like or unlike calls on content identified by id and
 * MarkContentType. Paged results come wrapped in EntityList rather than a bare List.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

interface ILikeRepository {

    fun getLikeUpdatedEvents(): Observable<LikeUpdatedEvent>

    fun getReactions(
        contentId: String,
        contentType: MarkContentType,
        reactionType: ReactionType?,
        pageToken: String?,
        pageSize: Int
    ): Observable<EntityList<LikeReaction>>

    fun getLikers(
        contentId: String,
        contentType: MarkContentType,
        pageToken: String?,
        pageSize: Int
    ): Observable<EntityList<User>>

    /**
     * reactionType is nullable here and in getReactions, and unlikeEntity takes no reaction type
     * at all.
     */
    fun likeEntity(
        contentId: String,
        contentType: MarkContentType,
        reactionType: ReactionType?
    ): Observable<Void>

    fun unlikeEntity(
        contentId: String,
        contentType: MarkContentType
    ): Observable<Void>
}
