/*
 * Wraps IUserRepository.updateProfileEmailContact in a use case that emits Void, so callers learn
 * only whether it completed or failed. Call init before createUseCaseObservable, because token and
 * code are lateinit and reading either one unset throws UninitializedPropertyAccessException.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class UpdateProfileEmailContactUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var token: String
    private lateinit var code: String

    fun init(token: String, code: String) {
        this.token = token
        this.code = code
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.updateProfileEmailContact(token, code)
    }
}
