/*
 * Wraps the repository's stream of user-block events as an asynchronous use case with no input,
 * handing the thread objects to AsyncUseCase.
 */
package com.brirelor.wakiex.domain.interactor.users

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable

class GetUserBlockedEventsUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val profileRepository: IUserRepository
) : AsyncUseCase<UserBlock>(threadExecutor, postExecutionThread) {

    /**
     * Each call goes back to the repository. This class holds no state beyond the repository and
     * adds no operators.
     */
    override fun createUseCaseObservable(): Observable<UserBlock> {
        return profileRepository.getUserBlockedEvents()
    }
}
