/*
 * Exposes the feed repository's subscription to counter-updated events for carousel users; there
 * is no init step, because the call takes no arguments.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class SubscribeToCarouselUserCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each call asks the repository afresh and returns its observable unchanged; nothing here
     * caches the stream between calls.
     */
    override fun createUseCaseObservable(): Observable<CounterUpdatedEvent> {
        return feedRepository.subscribeToCarouselUserCounterUpdatedEvents()
    }
}
