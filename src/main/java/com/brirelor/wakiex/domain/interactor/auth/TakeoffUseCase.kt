/*
 * Wraps the takeoff call, which emits a TakeoffStatus. init stores an isInvisible flag and an
 * optional registration URL, and createUseCaseObservable hands them to the auth repository.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class TakeoffUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<TakeoffStatus>(threadExecutor, postExecutionThread) {

    private var registrationUrl: String? = null
    private var isInvisible: Boolean = false

    fun init(isInvisible: Boolean, registrationUrl: String?) {
        this.isInvisible = isInvisible
        this.registrationUrl = registrationUrl
    }

    override fun createUseCaseObservable(): Observable<TakeoffStatus> {
        // The first argument is fixed to false here. init takes isInvisible before
        // registrationUrl, but the repository receives them in the reverse order after that false,
        // so keep the positions in step if either signature changes.
        return authRepository.takeoff(false, registrationUrl, isInvisible)
    }
}
