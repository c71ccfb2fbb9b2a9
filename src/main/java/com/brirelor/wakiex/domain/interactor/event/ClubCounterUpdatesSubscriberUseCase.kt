/*
 * Exposes the events repository's stream of club counter updates as an AsyncUseCase of
 * CounterUpdatedEvent. It holds no state and needs no init step before it runs.
 */
package com.brirelor.wakiex.domain.interactor.event

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IEventsRepository
import rx.Observable

/**
 * Subscribe to club counter events
 */
class ClubCounterUpdatesSubscriberUseCase
(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val eventsRepository: IEventsRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    // The repository is called again, with no arguments, each time this method runs, and its
    // Observable is returned as is.
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return eventsRepository.subscribeToClubCounterUpdates()
    }
}
