/*
 * Stores one user air id through init and, when the observable is built, hands it to the
 * repository's unsetAirModer, emitting Void. The shape matches SetAirModerUseCase, with only the
 * repository call differing.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class UnsetAirModerUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Read only inside createUseCaseObservable, so building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAirId: String

    fun init(userAirId: String) {
        this.userAirId = userAirId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.unsetAirModer(userAirId)
    }
}
