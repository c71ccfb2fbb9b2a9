/*
 * Streams takeoff status updates from getTakeoffUpdates through the AsyncUseCase base, which is
 * given the thread executor and post-execution thread. GetLocalTakeoffStatusUseCase differs: it
 * reads getTakeoffStatus through SyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetTakeoffUpdatesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<TakeoffStatus>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<TakeoffStatus> {
        return authRepository.getTakeoffUpdates()
    }
}
