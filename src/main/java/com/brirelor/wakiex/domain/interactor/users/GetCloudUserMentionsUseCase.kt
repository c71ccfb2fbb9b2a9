/*
 * Returns mention candidates from the repository's getCloudUserMentions. It has no fields and no
 * init, so each createUseCaseObservable call calls the repository again.
 * GetLocalUserMentionsUseCase is the counterpart and uses getLocalUserMentions through
 * SyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetCloudUserMentionsUseCase(threadExecutor: ThreadExecutor,
                                  postExecutionThread: PostExecutionThread,
                                  private val profileRepository: IUserRepository
) : AsyncUseCase<List<User>>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<List<User>> {
        return profileRepository.getCloudUserMentions()
    }
}
