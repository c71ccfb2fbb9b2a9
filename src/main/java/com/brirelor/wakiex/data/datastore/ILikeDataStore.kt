/*
 * Sets and clears reactions on content identified by an id and a MarkContentType, lists likers and
 * reactions page by page, and streams LikeUpdatedEvent. Paged reads return an EntityList wrapper
 * instead of a bare List.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.LikeUpdatedEvent
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

interface ILikeDataStore {

    /**
     * reactionType is nullable, so a like can be sent without a ReactionType.
     */
    fun likeEntity(
            contentId: String,
            contentType: MarkContentType,
            reactionType: ReactionType?
    ): Observable<Void>

    fun unlikeEntity(contentId: String, contentType: MarkContentType): Observable<Void>

    fun getLikers(
            contentId: String,
            contentType: MarkContentType,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<EntityList<User>>

    /**
     * reactionType may be null here too. The results are LikeReaction, whereas getLikers yields
     * User.
     */
    fun getReactions(
            contentId: String,
            contentType: MarkContentType,
            reactionType: ReactionType?,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<EntityList<LikeReaction>>

    fun getLikeUpdatedEvents(): Observable<LikeUpdatedEvent>
}
