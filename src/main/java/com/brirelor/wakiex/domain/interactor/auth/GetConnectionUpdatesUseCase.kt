/*
 * Delivers connection state changes from the auth repository as an asynchronous use case. It has
 * no inputs or fields besides the repository, and createUseCaseObservable returns
 * getConnectionStateUpdates unchanged, so the repository decides what is emitted and when.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetConnectionUpdatesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<ConnectionState>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<ConnectionState> {
        return authRepository.getConnectionStateUpdates()
    }
}
