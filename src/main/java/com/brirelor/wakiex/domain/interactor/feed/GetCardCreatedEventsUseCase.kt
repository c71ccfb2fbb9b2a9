/*
 * Wraps the feed repository's CardCreatedEvent stream in an AsyncUseCase, built with the given
 * thread executor and post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCardCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CardCreatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Holds no state, so nothing needs setting before execution; the repository's Observable is
     * returned directly.
     */
    override fun createUseCaseObservable(): Observable<CardCreatedEvent> =
            feedRepository.getCardCreatedEvents()
}
