/*
 * Sends a speak invite for one user-air id through the repository. Init stores the id, and
 * createUseCaseObservable reads it later.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class SendAirSpeakInviteUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var userAirId: String

    override fun createUseCaseObservable(): Observable<Void> {
        // Reads userAirId at call time, so without a prior init this throws
        // UninitializedPropertyAccessException.
        return airRepository.sendAirSpeakInvite(userAirId)
    }

    fun init(userAirId: String) {
        this.userAirId = userAirId
    }

}
