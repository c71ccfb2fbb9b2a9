/*
 * Exposes the feed repository's stream of counter-updated events for the personal feed; the call
 * has no parameters, so no init call is needed.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetPersonalFeedCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository's observable as is; this calls the get variant, not the subscribe
     * variant used by SubscribeToPersonalFeedCounterUpdatedEventsUseCase.
     */
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return feedRepository.getPersonalFeedCounterUpdatedEvents()
    }
}
