/*
 * Wraps the repository stream of newly created carousel cards in an AsyncUseCase; each emission is
 * a whole List rather than a single card.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCarouselCardsCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<List<Card<*>>>(threadExecutor, postExecutionThread) {

    /**
     * The star projection lets one list hold cards with different content types, and the list is
     * returned without change.
     */
    override fun createUseCaseObservable(): Observable<List<Card<*>>> =
            feedRepository.getCarouselCardsCreatedEvents()
}
