/*
 * Signals connection failures reported by the repository's getWsConnectionFailures. Each emission
 * is Unit, so subscribers learn only that a failure happened, not its cause. No setup is needed
 * before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetWsConnectionFailuresUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<Unit>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Unit> {
        return authRepository.getWsConnectionFailures()
    }
}
