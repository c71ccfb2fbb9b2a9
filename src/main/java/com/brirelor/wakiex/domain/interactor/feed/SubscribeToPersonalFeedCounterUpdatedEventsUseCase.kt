/*
 * Exposes the feed repository's subscription to counter-updated events for the personal feed; it
 * needs no parameters, so there is no init call.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class SubscribeToPersonalFeedCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Uses the repository's subscribe variant rather than getPersonalFeedCounterUpdatedEvents,
     * which GetPersonalFeedCounterUpdatedEventsUseCase calls; both emit CounterUpdatedEvent.
     */
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return feedRepository.subscribeToPersonalFeedCounterUpdatedEvents()
    }
}
