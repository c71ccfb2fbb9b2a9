/*
 * Wraps a request for a call to a phone number. init stores the number, and
 * createUseCaseObservable forwards it to the auth repository, returning that call's String stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class RequestCallByPhoneUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<String>(threadExecutor, postExecutionThread) {

    /**
     * This is lateinit, so it must be set through init before the observable is built.
     */
    private lateinit var phone: String

    fun init(phone: String) {
        this.phone = phone
    }

    override fun createUseCaseObservable(): Observable<String> {
        return authRepository.requestCallByPhone(phone)
    }
}
