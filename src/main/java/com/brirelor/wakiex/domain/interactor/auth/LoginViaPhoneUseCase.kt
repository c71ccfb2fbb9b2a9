/*
 * Wraps a phone login. init records the token, the code and an optional registration URL, and
 * createUseCaseObservable forwards all three to the auth repository, which yields the AuthResponse
 * stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaPhoneUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    /**
     * token and code are both lateinit, so init must supply them before the observable is created,
     * while registrationUrl may stay null.
     */
    private lateinit var token: String
    private lateinit var code: String
    private var registrationUrl: String? = null

    fun init(token: String, code: String, registrationUrl: String?) {
        this.token = token
        this.code = code
        this.registrationUrl = registrationUrl
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaPhone(token, code, registrationUrl)
    }
}
