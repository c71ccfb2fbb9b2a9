/*
 * Wraps a Web2Wave login keyed by a user id. init stores the id, and createUseCaseObservable
 * passes it to the auth repository for an AuthResponse stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaWeb2WaveUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    /**
     * Reading this before init throws UninitializedPropertyAccessException, so init has to come
     * first.
     */
    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaWeb2Wave(userId)
    }
}
