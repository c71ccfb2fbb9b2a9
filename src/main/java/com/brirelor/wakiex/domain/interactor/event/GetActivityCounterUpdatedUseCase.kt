/*
 * Hands out the activity counter events from the events repository as an AsyncUseCase of
 * CounterUpdatedEvent. Unlike the subscriber use case, it calls getActivityCounterEvents, and it
 * keeps no state and needs no init.
 */
package com.brirelor.wakiex.domain.interactor.event

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IEventsRepository
import rx.Observable

/**
 * Get activity counter updated events
 */
class GetActivityCounterUpdatedUseCase
(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val eventsRepository: IEventsRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    // Each run asks the repository again; nothing is filtered or mapped here.
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return eventsRepository.getActivityCounterEvents()
    }
}
