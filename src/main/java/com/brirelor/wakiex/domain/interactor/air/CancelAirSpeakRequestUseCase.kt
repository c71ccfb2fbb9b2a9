/*
 * Cancels a speak request for the air whose id was last passed to init, delegating the work to the
 * air repository.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class CancelAirSpeakRequestUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Only init sets this, so building the observable first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var airId: String

    /**
     * Calling init again replaces the id that the next observable will use.
     */
    fun init(airId: String) {
        this.airId = airId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.cancelAirSpeakRequest(airId)
    }

}
