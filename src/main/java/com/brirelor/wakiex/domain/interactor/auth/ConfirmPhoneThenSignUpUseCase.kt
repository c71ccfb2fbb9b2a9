/*
 * Builds a sign-up request from a phone confirmation. init stores the user data, confirm token,
 * code and optional registration URL, and createUseCaseObservable passes all four unchanged to the
 * auth repository's signUp, which yields an AuthResponse.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class ConfirmPhoneThenSignUpUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    private lateinit var signUpUserData: SignUpUserData
    private lateinit var confirmToken: String
    private lateinit var code: String
    private var registrationUrl: String? = null

    fun init(signUpUserData: SignUpUserData, confirmToken: String, code: String, registrationUrl: String?) {
        this.signUpUserData = signUpUserData
        this.confirmToken = confirmToken
        this.code = code
        this.registrationUrl = registrationUrl
    }

    /**
     * Reads the fields at call time, so the request uses whatever the latest init stored. Before
     * any init, the lateinit fields throw UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.signUp(signUpUserData, confirmToken, code, registrationUrl)
    }
}
