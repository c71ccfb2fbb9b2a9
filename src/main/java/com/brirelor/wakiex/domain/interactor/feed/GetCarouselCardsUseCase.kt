/*
 * Loads carousel cards from the feed repository for an optional target user. init stores the id,
 * and createUseCaseObservable reads it when the Observable is built.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCarouselCardsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<List<Card<*>>>(threadExecutor, postExecutionThread) {

    /**
     * Stays null until init is called. A null value is forwarded to the repository unchanged, and
     * nothing here treats null as a special case.
     */
    private var targetUserId: String? = null

    fun init(targetUserId: String?) {
        this.targetUserId = targetUserId
    }

    override fun createUseCaseObservable(): Observable<List<Card<*>>> =
            feedRepository.getCarouselCards(targetUserId)
}
