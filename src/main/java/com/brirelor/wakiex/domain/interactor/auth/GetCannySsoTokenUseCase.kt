/*
 * Fetches a single-sign-on token string from the auth repository. No input is needed, and
 * createUseCaseObservable returns the repository's observable of String as is, without changing
 * the token.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetCannySsoTokenUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<String> {
        return authRepository.getCannySsoToken()
    }
}
