/*
 * Tells the repository to skip the avatar upload step, as an asynchronous use case without input.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class SkipUploadAvatarUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The stream is Void, so completion or an error is the only outcome callers can observe.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.skipUploadAvatar()
    }
}
