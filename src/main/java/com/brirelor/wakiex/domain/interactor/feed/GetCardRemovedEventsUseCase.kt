/*
 * Wraps the repository's stream of removed cards, typed as IdEvent, in an AsyncUseCase built with
 * the given thread executor and post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCardRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<IdEvent>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository Observable untouched; no filtering or mapping of the emitted ids
     * happens here.
     */
    override fun createUseCaseObservable(): Observable<IdEvent> =
            feedRepository.getCardRemovedEvents()
}
