/*
 * Wraps the repository's unAuthAllDevices call. init sets whether the current device is included,
 * and createUseCaseObservable passes that flag on, returning a Void stream.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class UnAuthAllDevicesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Defaults to false when init is not called, and each init call overwrites it for the next
     * observable.
     */
    private var isIncludeCurrent: Boolean = false

    fun init(isIncludeCurrent: Boolean) {
        this.isIncludeCurrent = isIncludeCurrent
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return authRepository.unAuthAllDevices(isIncludeCurrent)
    }
}
