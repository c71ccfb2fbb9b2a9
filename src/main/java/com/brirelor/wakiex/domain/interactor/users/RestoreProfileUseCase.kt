/*
 * Triggers a profile restore through the repository as an asynchronous use case with no input.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class RestoreProfileUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The result is Void, so success shows only as an emission or completion, and failure as an
     * error from the repository observable.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.restoreProfile()
    }

}
