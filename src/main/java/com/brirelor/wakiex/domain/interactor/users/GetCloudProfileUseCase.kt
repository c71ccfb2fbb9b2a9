/*
 * Fetches the profile through the repository's getCloudProfile. It holds no state and needs no
 * init before createUseCaseObservable. GetLocalProfileUseCase is the counterpart: it reads
 * getLocalProfile and extends SyncUseCase instead.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetCloudProfileUseCase(threadExecutor: ThreadExecutor,
                             postExecutionThread: PostExecutionThread,
                             private val profileRepository: IUserRepository
) : AsyncUseCase<Profile>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Profile> {
        return profileRepository.getCloudProfile()
    }
}
