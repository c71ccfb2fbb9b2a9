/*
 * Wraps the repository's feed-loaded signal stream in an AsyncUseCase built with the given thread
 * executor and post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetFeedLoadedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<Unit>(threadExecutor, postExecutionThread) {

    /**
     * Unit carries no data, so each emission only marks that the event occurred.
     */
    override fun createUseCaseObservable(): Observable<Unit> =
            feedRepository.getFeedLoadedEvents()
}
