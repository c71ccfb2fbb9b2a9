/*
 * Wraps the repository call that records whether the auth agreement is accepted, as an
 * asynchronous use case whose Observable emits Void; call init first.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class UpdateAuthAgreementUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val authRepository: IAuthRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Stays false until init runs, so building the observable earlier sends a non-acceptance.
     */
    private var isAccepted = false

    fun init(isAccepted: Boolean) {
        this.isAccepted = isAccepted
    }

    /**
     * Reads isAccepted at call time, so the latest init value is sent.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return authRepository.updateAuthAgreement(isAccepted)
    }
}
