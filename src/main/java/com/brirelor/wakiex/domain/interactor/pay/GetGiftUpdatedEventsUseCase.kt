/*
 * Exposes the repository's stream of gift update events as an AsyncUseCase. It takes no input and
 * keeps no state, so each created observable is simply the repository's event stream.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения событий обновления подарка
 */
class GetGiftUpdatedEventsUseCase constructor (
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<GiftUpdatedEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<GiftUpdatedEvent> {
        // Events pass through unchanged; any threading is left to the executors given to
        // AsyncUseCase.
        return paidFeaturesRepository.getGiftUpdatedEvents()
    }

}
