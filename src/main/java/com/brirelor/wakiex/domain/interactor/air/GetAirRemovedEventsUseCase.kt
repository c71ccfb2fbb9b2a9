/*
 * Relays air-removed events from the repository as String values. There are no fields to set, so
 * the use case can run without an init step.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * Each build makes a fresh call to the repository.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return airRepository.getAirRemovedEvents()
    }
}
