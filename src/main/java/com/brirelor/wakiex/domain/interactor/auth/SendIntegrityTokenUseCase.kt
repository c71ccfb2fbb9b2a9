/*
 * Wraps sending an integrity token to the auth repository. init stores the token and an error
 * code, and createUseCaseObservable forwards both, returning a Void stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class SendIntegrityTokenUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both fields are nullable and not lateinit, so the observable can be built without init, in
     * which case null is passed for each.
     */
    private var integrityToken: String? = null
    private var errorCode: String? = null

    fun init(integrityToken: String?, errorCode: String?) {
        this.integrityToken = integrityToken
        this.errorCode = errorCode
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return authRepository.sendIntegrityToken(integrityToken, errorCode)
    }
}
