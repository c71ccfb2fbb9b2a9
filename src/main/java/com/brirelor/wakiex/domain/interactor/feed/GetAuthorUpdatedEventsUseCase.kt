/*
 * Wraps the feed repository's AuthorUpdatedEvent stream in an AsyncUseCase, handing the thread
 * executor and post-execution thread straight to the base class.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetAuthorUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository:IFeedRepository
) : AsyncUseCase<AuthorUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * No parameters are held, so no init step exists; the repository's Observable is returned as
     * is.
     */
    override fun createUseCaseObservable(): Observable<AuthorUpdatedEvent> =
            feedRepository.getAuthorUpdatedEvents()
}
