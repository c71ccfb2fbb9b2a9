/*
 * Wraps the air repository's stream of created AirNotification objects as a use case, handing the
 * executors to AsyncUseCase. It needs no init call.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirNotificationCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<AirNotification>(threadExecutor, postExecutionThread) {

    /**
     * Forwards the repository observable without mapping, so the emitted AirNotification values
     * are exactly what the repository produces.
     */
    override fun createUseCaseObservable(): Observable<AirNotification> {
        return airRepository.getAirNotificationCreatedEvents()
    }
}
