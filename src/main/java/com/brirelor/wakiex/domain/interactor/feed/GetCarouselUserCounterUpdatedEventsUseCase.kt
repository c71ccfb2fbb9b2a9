/*
 * Wraps the repository's stream of carousel user counter updates, typed as CounterUpdatedEvent, in
 * an AsyncUseCase with the given threading arguments.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCarouselUserCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * No parameters are stored, so there is no init step; the repository Observable is returned as
     * is.
     */
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> =
            feedRepository.getCarouselUserCounterUpdatedEvents()
}
