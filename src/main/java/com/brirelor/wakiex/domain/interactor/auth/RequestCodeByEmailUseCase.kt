/*
 * Wraps a request for a code sent by email. init stores the address and an isCheckExists flag, and
 * createUseCaseObservable passes both to the auth repository for a String stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class RequestCodeByEmailUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    private lateinit var email: String
    /**
     * Stays false unless init sets it, and the value from the last init call is the one the next
     * observable uses.
     */
    private var isCheckExists: Boolean = false

    fun init(email: String, isCheckExists: Boolean) {
        this.email = email
        this.isCheckExists = isCheckExists
    }

    override fun createUseCaseObservable(): Observable<String> {
        return authRepository.requestCodeByEmail(email, isCheckExists)
    }
}
