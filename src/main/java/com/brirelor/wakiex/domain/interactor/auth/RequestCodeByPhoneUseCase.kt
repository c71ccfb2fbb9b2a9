/*
 * Wraps a request for a code sent to a phone. init stores the number with the isCheckExists and
 * isRetry flags, and createUseCaseObservable passes all three to the auth repository for a String
 * stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class RequestCodeByPhoneUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    private lateinit var phone: String
    /**
     * Both flags default to false and keep whatever the last init set, since each init call
     * overwrites all three fields.
     */
    private var isCheckExists: Boolean = false
    private var isRetry: Boolean = false

    fun init(phone: String, isCheckExists: Boolean, isRetry: Boolean) {
        this.phone = phone
        this.isCheckExists = isCheckExists
        this.isRetry = isRetry
    }

    override fun createUseCaseObservable(): Observable<String> {
        return authRepository.requestCodeByPhone(phone, isCheckExists, isRetry)
    }
}
