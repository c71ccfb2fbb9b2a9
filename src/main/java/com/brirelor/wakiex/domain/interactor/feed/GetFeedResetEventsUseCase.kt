/*
 * Wraps the feed repository's FeedResetEvent stream in an AsyncUseCase, handing both threading
 * arguments to the base class.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetFeedResetEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<FeedResetEvent>(threadExecutor, postExecutionThread) {

    /**
     * Takes no parameters, so there is no init step; each call returns whatever Observable the
     * repository gives.
     */
    override fun createUseCaseObservable(): Observable<FeedResetEvent> =
            feedRepository.getFeedResetEvents()
}
