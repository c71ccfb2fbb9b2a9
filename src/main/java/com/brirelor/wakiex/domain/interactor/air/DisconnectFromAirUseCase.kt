/*
 * Disconnects from an air through the repository, using the id stored by init. init has to run
 * before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class DisconnectFromAirUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Because this is lateinit, reading it too early throws UninitializedPropertyAccessException
     * instead of passing an unset id.
     */
    private lateinit var airId: String

    fun init(airId: String) {
        this.airId = airId
    }

    /**
     * The id is read when the observable is built, so a later init call affects only observables
     * built after it.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.disconnectFromAir(airId)
    }

}
