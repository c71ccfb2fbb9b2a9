/*
 * Logs in again with a saved token. init stores the token and createUseCaseObservable hands it to
 * the repository's loginViaSavedToken, which yields an AuthResponse. init must run first, because
 * the lateinit token is unset until then.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class FastLoginUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AuthResponse>(threadExecutor, postExecutionThread) {

    private lateinit var token: String

    fun init(token: String) {
        this.token = token
    }

    override fun createUseCaseObservable(): Observable<AuthResponse> {
        return authRepository.loginViaSavedToken(token)
    }
}
