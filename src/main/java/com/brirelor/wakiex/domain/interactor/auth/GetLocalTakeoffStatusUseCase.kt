/*
 * Reads the takeoff status from the auth repository as a SyncUseCase, so unlike the other use
 * cases here it takes no thread executor or post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.interactor.SyncUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetLocalTakeoffStatusUseCase(
        private val authRepository: IAuthRepository
) : SyncUseCase<TakeoffStatus>() {
    override fun createUseCaseObservable(): Observable<TakeoffStatus> {
        return authRepository.getTakeoffStatus()
    }
}
