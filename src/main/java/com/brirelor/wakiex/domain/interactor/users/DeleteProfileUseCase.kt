/*
 * Deletes the current profile through the repository. It takes no input and needs no init, so
 * createUseCaseObservable can be called right after construction and simply returns deleteProfile.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class DeleteProfileUseCase(threadExecutor: ThreadExecutor,
                           postExecutionThread: PostExecutionThread,
                           private val profileRepository: IUserRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Void> {
        return profileRepository.deleteProfile()
    }
}
