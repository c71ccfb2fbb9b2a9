/*
 * Passes through the air repository's stream of UserAir values for created listeners, handing the
 * executors to AsyncUseCase. It keeps no state and needs no setup call.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirListenerCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<UserAir>(threadExecutor, postExecutionThread) {

    /**
     * Each call asks the repository again rather than caching an observable in this class.
     */
    override fun createUseCaseObservable(): Observable<UserAir> {
        return airRepository.getAirListenerCreatedEvents()
    }
}
