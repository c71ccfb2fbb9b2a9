/*
 * Fetches the call tutorial from the auth repository as an asynchronous use case with no
 * parameters. createUseCaseObservable returns the repository's CallTutorial observable directly,
 * with no mapping or caching in between.
 */
package com.brirelor.wakiex.domain.interactor.auth

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.repository.IAuthRepository
import rx.Observable

class GetCallTutorialUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val authRepository: IAuthRepository
) : AsyncUseCase<CallTutorial>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<CallTutorial> {
        return authRepository.gatCallTutorial()
    }
}
