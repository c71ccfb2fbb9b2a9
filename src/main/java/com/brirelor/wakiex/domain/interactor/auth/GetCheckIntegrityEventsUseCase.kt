/*
 * Streams integrity-check events from the auth repository. The use case holds no state and takes
 * no input, so createUseCaseObservable just returns the repository's CheckIntegrityEvent
 * observable, and subscribers get whatever the repository emits.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetCheckIntegrityEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<CheckIntegrityEvent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<CheckIntegrityEvent> {
        return authRepository.getCheckIntegrityEvents()
    }
}
