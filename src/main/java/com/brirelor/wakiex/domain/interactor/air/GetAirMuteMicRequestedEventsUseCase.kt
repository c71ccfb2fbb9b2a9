/*
 * Exposes the air repository's stream of AirMuteMicRequestedEvent values as an asynchronous use
 * case. It takes no parameters and keeps no state between executions.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirMuteMicRequestedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<AirMuteMicRequestedEvent>(threadExecutor, postExecutionThread) {

    /**
     * Each event is returned unchanged, so any handling of the request is left to the subscriber.
     */
    override fun createUseCaseObservable(): Observable<AirMuteMicRequestedEvent> {
        return airRepository.getAirMuteMicRequestedEvents()
    }
}
