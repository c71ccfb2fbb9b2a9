/*
 * Asks the repository to reset the profile background and yields the resulting Profile, as an
 * asynchronous use case with no input.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class ResetProfileBackgroundUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Profile>(threadExecutor, postExecutionThread) {

    /**
     * Emits the Profile the repository returns, with no mapping here.
     */
    override fun createUseCaseObservable(): Observable<Profile> {
        return profileRepository.resetProfileBackground()
    }

}
