/*
 * Passes through the air repository's stream of UserAir values for created speakers, with no input
 * and no stored state.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirSpeakerCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<UserAir>(threadExecutor, postExecutionThread) {

    /**
     * Emits the same UserAir type as the listener-created use case, but the values come from a
     * different repository method.
     */
    override fun createUseCaseObservable(): Observable<UserAir> {
        return airRepository.getAirSpeakerCreatedEvents()
    }
}
