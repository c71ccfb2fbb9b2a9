/*
 * Trades a one-time token for an auth token response. init stores the one-time token and
 * createUseCaseObservable forwards it to getTokenByOneTimeToken. Calling createUseCaseObservable
 * before init throws, because the lateinit field is still unset.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetAuthTokenByOneTimeTokenUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<OneTimeTokenResponse>(threadExecutor, postExecutionThread) {

    private lateinit var onetimeToken: String

    fun init(onetimeToken: String) {
        this.onetimeToken = onetimeToken
    }

    override fun createUseCaseObservable(): Observable<OneTimeTokenResponse> {
        return authRepository.getTokenByOneTimeToken(onetimeToken)
    }
}
