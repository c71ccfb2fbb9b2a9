/*
 * Wraps the feed repository's CardUpdatedEvent stream in an AsyncUseCase, passing both threading
 * arguments straight to the base class.
 */
package com.brirelor.wakiex.domain.interactor.feed

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CardUpdatedEvent
import com.brirelor.wakiex.domain.repository.IFeedRepository
import rx.Observable

class GetCardUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread:PostExecutionThread,
        private val feedRepository: IFeedRepository
) : AsyncUseCase<CardUpdatedEvent>(threadExecutor, postExecutionThread) {

    /**
     * There is no init step because nothing is stored; each call returns whatever Observable the
     * repository gives.
     */
    override fun createUseCaseObservable(): Observable<CardUpdatedEvent> =
            feedRepository.getCardUpdatedEvents()
}
