/*
 * Cancels a speak invite for one user-air id through the air repository. init must be called
 * before the observable is built, because the id is kept in a lateinit field.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class CancelAirSpeakInviteUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Reading this before init throws UninitializedPropertyAccessException rather than sending an
     * empty id.
     */
    private lateinit var userAirId: String

    fun init(userAirId: String) {
        this.userAirId = userAirId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return airRepository.cancelAirSpeakInvite(userAirId)
    }

}
