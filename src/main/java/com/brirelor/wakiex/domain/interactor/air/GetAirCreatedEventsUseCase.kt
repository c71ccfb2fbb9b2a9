/*
 * Exposes the air repository's stream of created Air objects as an asynchronous use case. It takes
 * no input, so no init step is needed before building the observable.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Air>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository observable as it is, with no filtering or mapping.
     */
    override fun createUseCaseObservable(): Observable<Air> {
        return airRepository.getAirCreatedEvents()
    }
}
