/*
 * Returns mention candidates from getLocalUserMentions. As a SyncUseCase, it needs only the
 * repository, with no executor, no post-execution thread and no init step.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.interactor.SyncUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetLocalUserMentionsUseCase(private val profileRepository: IUserRepository
) : SyncUseCase<List<User>>() {

    override fun createUseCaseObservable(): Observable<List<User>> {
        return profileRepository.getLocalUserMentions()
    }
}
