/*
 * Logs in through the auth repository with a secret, a token and an optional registration URL.
 * init stores all three, and createUseCaseObservable passes them on unchanged, so init must be
 * called before it.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LoginViaTwitterUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    /**
     * May stay null and is then sent to the repository as null.
     */
    private var registrationUrl: String? = null
    /**
     * Both lateinit values throw UninitializedPropertyAccessException if read before init.
     */
    private lateinit var secret: String
    private lateinit var token: String

    fun init(secret: String, token: String, registrationUrl: String?) {
        this.secret = secret
        this.token = token
        this.registrationUrl = registrationUrl
    }

    /**
     * Argument order is secret, token, registrationUrl, unlike init's parameters only in name.
     */
    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaTwitter(secret, token, registrationUrl)
    }
}
