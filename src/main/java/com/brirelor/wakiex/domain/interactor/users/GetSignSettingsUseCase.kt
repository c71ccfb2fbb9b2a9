/*
 * Exposes the repository's sign settings stream as an asynchronous use case that takes no input.
 * The thread executor and post-execution thread go straight to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetSignSettingsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<SignSettings>(threadExecutor, postExecutionThread) {

    /**
     * Builds the observable directly from the repository and adds no mapping or error handling of
     * its own.
     */
    override fun createUseCaseObservable(): Observable<SignSettings> {
        return profileRepository.getSignSettings()
    }
}
