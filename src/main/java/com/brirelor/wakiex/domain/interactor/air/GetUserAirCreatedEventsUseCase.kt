/*
 * Exposes the repository's user-air created event stream through AsyncUseCase. Each event arrives
 * already typed as a UserAir model rather than raw JSON.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class GetUserAirCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<UserAir>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<UserAir> {
        // No input is needed, so there is no init step before this call.
        return airRepository.getUserAirCreatedEvents()
    }

}
