/*
 * Exposes the paid-features repository's stream of new-gift-counter update events as a use case.
 * It needs no init call and holds no state, so createUseCaseObservable can be invoked at any time
 * and simply returns the repository's Observable.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class SubscribeToNewGiftCounterUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
): AsyncUseCase<NewGiftCounterUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<NewGiftCounterUpdatedEvent> {
        return paidFeaturesRepository.subscribeToNewGiftCounterUpdatedEvents()
    }

}
