/*
 * Exposes the feed repository's stream of card-created events for the personal feed; the call
 * takes no parameters, so there is no init step before building the observable.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetPersonalCardCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CardCreatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Delegates straight to the repository with no mapping or filtering, so every event passes
     * through unchanged.
     */
    override fun createUseCaseObservable(): Observable<CardCreatedEvent> {
        return feedRepository.getPersonalFeedCardCreatedEvents()
    }
}
