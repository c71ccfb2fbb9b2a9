/*
 * Wraps logout as a use case that emits Void. init sets whether the saved token is to be removed,
 * and createUseCaseObservable passes that flag to the auth repository.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class LogoutUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Defaults to false, so if init is never called, false is passed to logout.
     */
    private var isRemoveSavedToken: Boolean = false

    fun init(isRemoveSavedToken: Boolean) {
        this.isRemoveSavedToken = isRemoveSavedToken
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return authRepository.logout(isRemoveSavedToken)
    }
}
