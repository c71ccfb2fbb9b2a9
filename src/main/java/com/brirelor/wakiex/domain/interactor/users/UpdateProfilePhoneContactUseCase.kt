/*
 * Builds the observable that updates a profile's phone contact, passing a token and a code
 * unchanged to IUserRepository.updateProfilePhoneContact. Call init first, because both fields are
 * lateinit and an observable created before it throws UninitializedPropertyAccessException.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class UpdateProfilePhoneContactUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var token: String
    private lateinit var code: String

    /**
     * A later init call overwrites both values, so each new observable uses the latest pair.
     */
    fun init(token: String, code: String) {
        this.token = token
        this.code = code
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.updateProfilePhoneContact(token, code)
    }
}
