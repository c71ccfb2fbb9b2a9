/*
 * Builds the observable that sends a push token to IUserRepository.updatePushToken, which emits
 * Void and so signals only completion or failure. init must set the token before
 * createUseCaseObservable reads it, or the lateinit field throws.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class UpdatePushTokenUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var token: String

    fun init(token: String) {
        this.token = token
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.updatePushToken(token)
    }
}
