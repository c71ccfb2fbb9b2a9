/*
 * Relays listener-removed events from the air repository as plain String values. The use case
 * holds no state, so it can run without any prior init.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirListenerRemovedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * The String type comes straight from the repository signature, and this class does not
     * interpret it.
     */
    override fun createUseCaseObservable(): Observable<String> {
        return airRepository.getAirListenerRemovedEvents()
    }
}
