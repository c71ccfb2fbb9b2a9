/*
 * Logs in with a token from an external sign-in service. init stores the token, an optional
 * username and an optional registration URL, and createUseCaseObservable passes them to
 * loginViaApple. The token is lateinit and must be set by init first. username and registrationUrl
 * default to null, and a later init overwrites all three.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaAppleUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    private lateinit var socialToken: String
    private var username: String? = null
    private var registrationUrl: String? = null

    fun init(serviceToken: String, username: String?, registrationUrl: String?) {
        this.socialToken = serviceToken
        this.username = username
        this.registrationUrl = registrationUrl
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaApple(socialToken, username, registrationUrl)
    }
}
