/*
 * Reads the profile through getLocalProfile. As a SyncUseCase, its constructor takes only the
 * repository, with no thread executor or post-execution thread.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.interactor.SyncUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetLocalProfileUseCase(private val profileRepository: IUserRepository
) : SyncUseCase<Profile>() {

    override fun createUseCaseObservable(): Observable<Profile> {
        return profileRepository.getLocalProfile()
    }
}
