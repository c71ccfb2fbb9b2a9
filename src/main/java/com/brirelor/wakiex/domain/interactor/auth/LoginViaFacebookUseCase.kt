/*
 * Wraps a Facebook login as a use case. init stores the token and an optional registration URL in
 * fields, and createUseCaseObservable later hands them to the auth repository, returning its
 * AuthResponse stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaFacebookUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so init must run before createUseCaseObservable, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    private var registrationUrl: String? = null

    fun init(token: String, registrationUrl: String?) {
        this.token = token
        this.registrationUrl = registrationUrl
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaFacebook(token, registrationUrl)
    }
}
