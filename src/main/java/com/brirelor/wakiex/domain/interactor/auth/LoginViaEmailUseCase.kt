/*
 * Logs in with an email token and code. init stores the token, the code and an optional
 * registration URL, and createUseCaseObservable forwards them to loginViaEmail, which yields an
 * AuthResponse.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaEmailUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    private lateinit var token: String
    private lateinit var code: String
    private var registrationUrl: String? = null

    fun init(token: String, code: String, registrationUrl: String?) {
        this.token = token
        this.code = code
        this.registrationUrl = registrationUrl
    }

    /**
     * token and code are lateinit, so this throws UninitializedPropertyAccessException unless init
     * ran first. registrationUrl may stay null.
     */
    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaEmail(token, code, registrationUrl)
    }
}
