/*
 * Wraps a Google login as a use case. init stores the token and an optional registration URL, and
 * createUseCaseObservable passes them, together with accessToken, to the auth repository for an
 * AuthResponse stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaGoogleUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    /**
     * Must be set through init before createUseCaseObservable runs, because reading an unset
     * lateinit field throws.
     */
    private lateinit var token: String
    private var accessToken: String? = null
    private var registrationUrl: String? = null

    fun init(token: String, registrationUrl: String?) {
        this.token = token
        this.registrationUrl = registrationUrl
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaGoogle(token, accessToken, registrationUrl)
    }
}
