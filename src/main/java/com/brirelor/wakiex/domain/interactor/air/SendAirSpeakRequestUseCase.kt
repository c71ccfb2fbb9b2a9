/*
 * Sends a speak request for one air id through the repository, storing the id via init and
 * returning a Void observable.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class SendAirSpeakRequestUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Keyed by air id, unlike the invite and removal use cases, which take a user-air id. Only
     * init sets it.
     */
    private lateinit var airId: String

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.sendAirSpeakRequest(airId)
    }

    fun init(airId: String) {
        this.airId = airId
    }

}
