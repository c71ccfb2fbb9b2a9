/*
 * Requests a page of reactions on one piece of content through the like repository. init records
 * the content id and type, an optional reaction type, a paging cursor and a limit.
 * createUseCaseObservable forwards all five.
 */
package com.brirelor.wakiex.domain.interactor.like

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.repository.ILikeRepository
import rx.Observable

class GetReactionsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val likeRepository: ILikeRepository
) : AsyncUseCase<EntityList<LikeReaction>>(threadExecutor, postExecutionThread) {

    private lateinit var contentId: String
    private lateinit var contentType: MarkContentType
    private var lastId: String? = null
    private var limit: Int = 0
    /**
     * Stays null unless init supplies a value; null is passed to the repository unchanged.
     */
    private var reactionType: ReactionType? = null

    /**
     * Call this before createUseCaseObservable, whose reads of the lateinit contentId and
     * contentType would otherwise throw. Only the values from the latest call are used.
     */
    fun init(contentId: String, contentType: MarkContentType, reactionType: ReactionType?, lastId: String?, limit: Int) {
        this.contentId = contentId
        this.contentType = contentType
        this.reactionType = reactionType
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<EntityList<LikeReaction>> {
        return likeRepository.getReactions(contentId, contentType, reactionType, lastId, limit)
    }

}
