/*
 * Loads one page of a club's feed as a list of cards. init stores the club id, a nullable
 * sort-order value and a limit. createUseCaseObservable passes all three to the repository when
 * the base class asks for the observable.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IClubFeedRepository
import rx.Observable

class GetClubFeedUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val clubFeedRepository: IClubFeedRepository
) : AsyncUseCase<List<Card<*>>>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    /**
     * Null unless init supplies a value, and forwarded as is.
     */
    private var lastSortOrder: String? = null
    /**
     * Starts at 0, but reading the uninitialised id throws first. The repository therefore only
     * ever receives the limit set by init.
     */
    private var limit = 0

    fun init(id: String, lastSortOrder: String?, limit: Int) {
        this.id = id
        this.lastSortOrder = lastSortOrder
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<List<Card<*>>> {
        return clubFeedRepository.getClubFeed(id, lastSortOrder, limit)
    }

}
