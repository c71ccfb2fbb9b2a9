/*
 * Wraps sign-up. init stores the SignUpUserData and an optional registration URL, and
 * createUseCaseObservable passes them to the auth repository, returning its AuthResponse stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class SignUpUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so init must supply the sign-up data before createUseCaseObservable runs;
     * registrationUrl may remain null and is forwarded as is.
     */
    private lateinit var signUpUserData: SignUpUserData
    private var registrationUrl: String? = null

    fun init(signUpUserData: SignUpUserData, registrationUrl: String?) {
        this.signUpUserData = signUpUserData
        this.registrationUrl = registrationUrl
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.signUp(signUpUserData, registrationUrl)
    }
}
