/*
 * Streams the repository's new gift counter update events through AsyncUseCase, with no input and
 * no state of its own.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Unlike most sibling use cases, the primary constructor here is declared without the constructor
 * keyword.
 */
class GetNewGiftCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<NewGiftCounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<NewGiftCounterUpdatedEvent> {
        // Each call returns the repository stream directly; nothing is filtered or mapped.
        return paidFeaturesRepository.getNewGiftCounterUpdatedEvents()
    }

}
