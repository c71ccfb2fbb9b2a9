/*
 * Wraps removal of a saved auth token. init takes the token, and createUseCaseObservable asks the
 * auth repository to remove it, returning a Void stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class RemoveSavedTokenUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so init must be called first or building the observable throws.
     */
    private lateinit var token: String

    fun init(token: String) {
        this.token = token
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return authRepository.removeSavedAuthToken(token)
    }
}
