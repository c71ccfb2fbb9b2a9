/*
 * Asks the auth repository for a OneTimeTokenResponse for a token kept by init, returning the
 * repository's observable as is. init has to be called before createUseCaseObservable.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetAuthTokenByOneTimeToken(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<OneTimeTokenResponse>(threadExecutor, postExecutionThread) {

    /**
     * lateinit: reading it before init throws UninitializedPropertyAccessException, and each init
     * call replaces the token used by later observables.
     */
    private lateinit var onetimeToken: String

    fun init(onetimeToken: String) {
        this.onetimeToken = onetimeToken
    }

    override fun createUseCaseObservable(): Observable<OneTimeTokenResponse> {
        return authRepository.getTokenByOneTimeToken(onetimeToken)
    }
}
