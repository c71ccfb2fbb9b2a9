/*
 * Exposes the repository's auth agreement status as an asynchronous use case. It takes no input,
 * so createUseCaseObservable needs no setup and simply returns the repository's observable of
 * AgreementStatus.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetAuthAgreementUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<AgreementStatus>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<AgreementStatus> {
        return authRepository.getAuthAgreement()
    }
}
