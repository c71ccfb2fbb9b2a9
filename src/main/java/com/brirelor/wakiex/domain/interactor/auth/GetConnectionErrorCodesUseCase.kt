/*
 * Publishes connection error codes as plain Int values taken from the auth repository. There is no
 * setup step, and createUseCaseObservable returns the repository's observable without filtering or
 * mapping the codes.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetConnectionErrorCodesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<Int>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Int> {
        return authRepository.getConnectionErrorCodes()
    }
}
