/*
 * Wraps the repository's setAirModer call as an asynchronous use case that emits Void. Callers
 * must call init with the user air id before the observable is built, because that id is the only
 * state it reads.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class SetAirModerUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Declared lateinit with no default, so createUseCaseObservable throws
     * UninitializedPropertyAccessException if init was never called.
     */
    private lateinit var userAirId: String

    fun init(userAirId: String) {
        this.userAirId = userAirId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.setAirModer(userAirId)
    }
}
