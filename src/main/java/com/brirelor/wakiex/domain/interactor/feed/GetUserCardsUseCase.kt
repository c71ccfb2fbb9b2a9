/*
 * Loads one page of cards that belong to a given user: init stores the user id, the cursor and the
 * page size, and createUseCaseObservable forwards all three to the feed repository.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetUserCardsUseCase(threadExecutor: ThreadExecutor,
                          postExecutionThread: PostExecutionThread,
                          private val feedRepository: IFeedRepository)
    : AsyncUseCase<List<Card<*>>>(threadExecutor, postExecutionThread) {

    /**
     * userId is lateinit and must be set by init first; lastId may stay null and limit defaults to
     * 0, and all three go to the repository unchanged.
     */
    private lateinit var userId: String
    private var lastId: String? = null
    private var limit: Int = 0

    fun init(userId: String, lastId: String?, limit: Int) {
        this.userId = userId
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<Card<*>>> {
        return feedRepository.getUserCards(userId, lastId, limit)
    }
}
