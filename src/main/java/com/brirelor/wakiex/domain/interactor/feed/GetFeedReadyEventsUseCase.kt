/*
 * Wraps the feed repository's FeedReadyEvent stream in an AsyncUseCase, handing both threading
 * arguments to the base class.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetFeedReadyEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<FeedReadyEvent>(threadExecutor, postExecutionThread) {

    /**
     * Nothing is stored, so no setup is needed before running; the repository's Observable is
     * returned directly.
     */
    override fun createUseCaseObservable(): Observable<FeedReadyEvent> =
            feedRepository.getFeedReadyEvents()
}
